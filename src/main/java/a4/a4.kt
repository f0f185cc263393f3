/*
 * Routes a channel's "listen" and "cancel" messages to a stream handler, whose sink sends each
 * event back on that same channel.
 */
package a4

/** The event channel `name` on the messenger. */
class EventChannel(val messenger: l7.BinaryMessenger, val name: String) {
    fun setStreamHandler(handler: l7.StreamHandler) {
        // Messages with any other method name are ignored.
        messenger.register(name) { method, arguments ->
            when (method) {
                "listen" -> handler.onListen(arguments) { messenger.send(name, it) }
                "cancel" -> handler.onCancel()
            }
        }
    }
}

class j_2
