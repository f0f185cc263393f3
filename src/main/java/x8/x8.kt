package x8

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/** Emits into [collector] until [l] releases it. */
class r_2(val collector: FlowCollector<Any?>, val context: CoroutineContext) : FlowCollector<Any?> {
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
