package x8

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/** Emits into [collector] until [release]. */
class SafeCollector(val collector: FlowCollector<Any?>, val context: CoroutineContext) : FlowCollector<Any?> {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Collector was released" }
        context.ensureActive()
        collector.emit(value)
    }

    fun release() {
        released = true
    }
}

/** Aborts a collection; [owner] is the collector that raised it. */
class AbortFlowException(val owner: Any) : CancellationException("Flow was aborted")
