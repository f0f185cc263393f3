package z0

import app.core.ActionDispatcher
import java.util.concurrent.ScheduledFuture
import javax.inject.Provider

enum class t0_2 { READY }

enum class e0_2 { CONFIGURING, PENDING_RECORDING, PENDING_PAUSED, IDLING, RECORDING, PAUSED, STOPPING, RESETTING, ERROR }

enum class u0_2 { ACTIVE, INACTIVE }

/** A recording: [listener] receives its events, [error] is the error it was finalized with. */
class g(@JvmField val q: Any?, @JvmField val persistent: Boolean, val listener: (Any?) -> Unit) {
    @JvmField
    var error: Int? = null

    fun h(event: Any?, flag: Boolean) = listener(event)
}

/** Status event. */
class y0_2(val options: Any?, val stats: Any?)

/** One encoder setup of recorder [g], tried at most [c] more times after a failure. */
class d0_2(@JvmField val g: f0_2, @JvmField val c: Int, val source: Provider<*>) {
    var e = 0
    var f: ScheduledFuture<*>? = null

    /** Takes an encoder from the source for the dispatcher's request and reports it. */
    fun a(dispatcher: ActionDispatcher) {
        val encoder = try {
            source.get() as g1.y_2
        } catch (error: Throwable) {
            dispatcher.onFailure(error)
            return
        }
        (dispatcher.primary as a5.k9).e = encoder
        dispatcher.onSuccess(encoder)
    }
}
