package l7

/** The host's message link: handlers are registered by channel name, messages sent on a channel. */
interface f_2 {
    fun register(channel: String, handler: (method: String, arguments: Any?) -> Unit)

    fun send(channel: String, message: Any?)
}

/** Receives the events of a stream. */
fun interface g {
    fun success(event: Any?)
}

/** Stream handler of an event channel. */
interface h_2 {
    fun p(arguments: Any?, sink: g)

    fun onCancel()
}
