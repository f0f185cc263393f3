package w8

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A collector whose emit throws [error]. */
class ThrowingCollector(val error: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw error
    }
}

object FlowErrors {
    /** Runs [action] with [cause]. */
    fun invokeSafely(collector: FlowCollector<Any?>, action: d2.OnCompletionAction, cause: Throwable?, continuation: Continuation<Any?>): Any? =
        action.invoke(collector, cause, continuation)

    /** Collects [upstream] into [collector]; gives the upstream's failure or null, and rethrows the collector's own. */
    fun catchImpl(upstream: Flow<*>, collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any? = suspend {
        var downstream: Throwable? = null
        try {
            upstream.collect {
                try {
                    collector.emit(it)
                } catch (e: Throwable) {
                    downstream = e
                    throw e
                }
            }
            null
        } catch (e: Throwable) {
            if (e === downstream) throw e
            e
        }
    }.startCoroutineUninterceptedOrReturn(continuation)
}
