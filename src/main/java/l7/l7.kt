package l7

/** The host's message link: handlers are registered by channel name, messages sent on a channel. */
interface BinaryMessenger {
    fun register(channel: String, handler: (method: String, arguments: Any?) -> Unit)

    fun send(channel: String, message: Any?)
}

/** Receives the events of a stream. */
fun interface EventSink {
    fun success(event: Any?)
}

/** Stream handler of an event channel. */
interface StreamHandler {
    fun onListen(arguments: Any?, sink: EventSink)

    fun onCancel()
}
