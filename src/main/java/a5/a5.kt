/*
 * Wraps android.util.Log, holds the mutable parts of one encoder request, and keeps one scheduler
 * shared across the process.
 */
package a5

import android.util.Log
import android.view.Surface
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** Recorder log. */
object Logger {
    fun d(tag: String, msg: String) = Log.d(tag, msg)

    fun w(tag: String, msg: String) = Log.w(tag, msg)

    fun e(tag: String, msg: String, error: Throwable) = Log.e(tag, msg, error)
}

/** An encoder request: its created encoder, Surface, state and ready-to-release future. */
class k9(val kind: Int) {
    var encoder: g1.VideoEncoder? = null
    var surface: Surface? = null
    var state: z0.EncoderState? = null
    var readyToReleaseFuture: ListenableFuture<Any?>? = null
}

object SharedScheduler {
    /**
     * Built on the first get, with lazy's default locking so concurrent first calls share one
     * instance; its single daemon thread runs tasks one at a time and does not block JVM exit.
     */
    private val executor: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }
    }

    fun get() = executor
}
