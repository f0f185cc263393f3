package x8

import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/** Emits into [collector] until [l] releases it. */
class r_2(val collector: w8.h_2, val context: CoroutineContext) : w8.h_2 {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Collector was released" }
        context.ensureActive()
        collector.emit(value)
    }

    fun l() {
        released = true
    }
}

/** Aborts a collection; [j] is the collector that raised it. */
class a_2(val j: Any) : CancellationException("Flow was aborted")
