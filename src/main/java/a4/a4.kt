package a4

/** The event channel `name` on the messenger. */
class d(val messenger: l7.f_2, val name: String) {
    fun M(handler: l7.h_2) {
        messenger.register(name) { method, arguments ->
            when (method) {
                "listen" -> handler.p(arguments) { messenger.send(name, it) }
                "cancel" -> handler.onCancel()
            }
        }
    }
}

class j_2
