package app.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector whose `kind` picks its role: 2 (`first` = predicate, `second` = collector) emits
 * while the predicate holds and aborts on the first value that fails it; 4 (`first` = collector,
 * `second` = transform) emits each value transformed.
 */
class FlowCollectorAdapter(val kind: Int, val first: Any?, val second: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> if ((first as d2.TakeWhilePredicate).test(value)) (second as FlowCollector<Any?>).emit(value) else throw x8.AbortFlowException(this)
            else -> (first as FlowCollector<Any?>).emit((second as d2.Transform).invoke(value))
        }
    }
}
