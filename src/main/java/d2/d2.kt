package d2

import kotlin.coroutines.Continuation

/** On-completion action. */
fun interface r_2 {
    fun c(collector: w8.h_2, cause: Throwable?, continuation: Continuation<Any?>): Any?
}

/** On-start action. */
fun interface o_2 {
    fun d(collector: w8.h_2, continuation: Continuation<Any?>): Any?
}

/** Take-while predicate. */
fun interface p_2 {
    suspend fun c(value: Any?): Boolean
}

/** Value transform. */
fun interface u_2 {
    suspend fun c(value: Any?): Any?
}
