/*
 * Catch action: receives the collector, a non-null failure and an explicit continuation.
 */
package n

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

fun interface CatchAction {
    fun invoke(collector: FlowCollector<Any?>, cause: Throwable, continuation: Continuation<Any?>): Any?
}
