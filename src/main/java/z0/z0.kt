package z0

import app.core.ActionDispatcher
import java.util.concurrent.ScheduledFuture
import javax.inject.Provider

enum class EncoderState { READY }

enum class State { CONFIGURING, PENDING_RECORDING, PENDING_PAUSED, IDLING, RECORDING, PAUSED, STOPPING, RESETTING, ERROR }

enum class SourceState { ACTIVE, INACTIVE }

/** A recording: [listener] receives its events, [error] is the error it was finalized with. */
class Recording(@JvmField val options: Any?, @JvmField val persistent: Boolean, val listener: (Any?) -> Unit) {
    @JvmField
    var error: Int? = null

    fun sendEvent(event: Any?, flag: Boolean) = listener(event)
}

class StatusEvent(val options: Any?, val stats: Any?)

/** One encoder setup of [recorder], tried at most [maxRetries] more times after a failure. */
class EncoderSetup(@JvmField val recorder: Recorder, @JvmField val maxRetries: Int, val source: Provider<*>) {
    var retries = 0
    var retryFuture: ScheduledFuture<*>? = null

    /** Takes an encoder from the source for the dispatcher's request and reports it. */
    fun createEncoder(dispatcher: ActionDispatcher) {
        val encoder = try {
            source.get() as g1.VideoEncoder
        } catch (error: Throwable) {
            dispatcher.onFailure(error)
            return
        }
        (dispatcher.primary as a5.k9).encoder = encoder
        dispatcher.onSuccess(encoder)
    }
}
