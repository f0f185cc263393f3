/*
 * Callback shapes for flow operators: completion and start actions get the collector and an
 * explicit continuation, while take-while tests and transforms are suspend functions.
 */
package d2

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

fun interface OnCompletionAction {
    fun invoke(collector: FlowCollector<Any?>, cause: Throwable?, continuation: Continuation<Any?>): Any?
}

fun interface OnStartAction {
    fun invoke(collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any?
}

fun interface TakeWhilePredicate {
    suspend fun test(value: Any?): Boolean
}

fun interface Transform {
    suspend fun invoke(value: Any?): Any?
}
