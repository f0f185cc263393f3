package n

import kotlin.coroutines.Continuation

/** An upstream flow. */
fun interface l0_2 : w8.g

/** Catch action. */
fun interface m0_2 {
    fun c(collector: w8.h_2, cause: Throwable, continuation: Continuation<Any?>): Any?
}
