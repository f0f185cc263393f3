package w8

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A collector whose emit throws [error]. */
class r0_2(val error: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw error
    }
}

object g0_2 {
    /** Runs [action] with [cause]. */
    fun c(collector: FlowCollector<Any?>, action: d2.r_2, cause: Throwable?, continuation: Continuation<Any?>): Any? =
        action.c(collector, cause, continuation)

    /** Collects [upstream] into [collector]; gives the upstream's failure or null, and rethrows the collector's own. */
    fun f(upstream: Flow<*>, collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any? = suspend {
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
