package d2

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** On-completion action. */
fun interface r_2 {
    fun c(collector: FlowCollector<Any?>, cause: Throwable?, continuation: Continuation<Any?>): Any?
}

/** On-start action. */
fun interface o_2 {
    fun d(collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any?
}

/** Take-while predicate. */
fun interface p_2 {
    suspend fun c(value: Any?): Boolean
}

/** Value transform. */
fun interface u_2 {
    suspend fun c(value: Any?): Any?
}
