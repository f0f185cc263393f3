package app.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector whose `kind` picks its role: 2 (`a` = predicate, `b` = collector) emits while the
 * predicate holds and aborts on the first value that fails it; 4 (`a` = collector, `b` =
 * transform) emits each value transformed.
 */
class FlowCollectorAdapter(val kind: Int, val a: Any?, val b: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> if ((a as d2.TakeWhilePredicate).test(value)) (b as FlowCollector<Any?>).emit(value) else throw x8.AbortFlowException(this)
            else -> (a as FlowCollector<Any?>).emit((b as d2.Transform).invoke(value))
        }
    }
}
