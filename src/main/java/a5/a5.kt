package a5

import android.util.Log
import android.view.Surface
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** Recorder log. */
object v_2 {
    fun a(tag: String, msg: String) = Log.d(tag, msg)

    fun b(tag: String, msg: String) = Log.w(tag, msg)

    fun l(tag: String, msg: String, error: Throwable) = Log.e(tag, msg, error)
}

/** An encoder request: `e` the created encoder, `f` its Surface, `h` its state, `k` its ready-to-release future. */
class k9(val kind: Int) {
    var e: g1.y_2? = null
    var f: Surface? = null
    var h: z0.t0_2? = null
    var k: ListenableFuture<Any?>? = null
}

object t7_2 {
    private val executor: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }
    }

    fun d() = executor
}
