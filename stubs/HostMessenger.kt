// Stand-in for the Flutter engine's binary messenger, the host that a plug-in runs in: it keeps the
// handlers by channel, lets its caller deliver "listen" and "cancel", and records what is sent.
package stubs

class HostMessenger : l7.BinaryMessenger {
    private val handlers = HashMap<String, (String, Any?) -> Unit>()
    val sent = HashMap<String, MutableList<Any?>>()

    override fun register(channel: String, handler: (method: String, arguments: Any?) -> Unit) {
        handlers[channel] = handler
    }

    override fun send(channel: String, message: Any?) {
        sent.getOrPut(channel) { ArrayList() }.add(message)
    }

    /** Delivers [method] with [arguments] to the handler of [channel], as the engine does. */
    fun deliver(channel: String, method: String, arguments: Any? = null) = handlers.getValue(channel)(method, arguments)
}
