package n

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** Catch action. */
fun interface m0_2 {
    fun c(collector: FlowCollector<Any?>, cause: Throwable, continuation: Continuation<Any?>): Any?
}
