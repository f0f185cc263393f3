/*
 * Runs the flow operators that ActionDispatcher builds through runBlocking over a finite upstream
 * that may end in a failure, checking the values gathered in out and what each operator's action
 * saw.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class FlowOperatorsTest {
    /** An upstream that emits [values], then fails with [failure] if given. */
    private class Values(vararg val values: Any?, val failure: Throwable? = null) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            values.forEach { collector.emit(it) }
            // The failure comes only after every value is emitted, so collectors see all values
            // first.
            failure?.let { throw it }
        }
    }

    private val boom = IllegalStateException("boom")
    private val out = ArrayList<Any?>()

    private fun times10(upstream: Flow<*>) = ActionDispatcher(12, upstream, d2.Transform { (it as Int) * 10 })

    private fun collect(flow: Flow<*>) = runBlocking { flow.collect { out += it } }

    @Test
    fun mapTransformsEachValue() {
        collect(times10(Values(1, 2)))
        assertEquals(listOf<Any?>(10, 20), out)
    }

    @Test
    fun onCompletionRunsActionWithFailureOrNull() {
        val causes = ArrayList<Throwable?>()
        val action = d2.OnCompletionAction { _, cause, _ -> causes += cause }
        collect(ActionDispatcher(7, Values(1), action))
        // The failing upstream still emits 2 first; the action records boom and the same exception
        // still reaches the caller.
        assertSame(boom, assertThrows(IllegalStateException::class.java) { collect(ActionDispatcher(7, Values(2, failure = boom), action)) })
        assertEquals(listOf<Any?>(1, 2), out)
        assertEquals(listOf(null, boom), causes)
    }

    @Test
    fun onStartEmitsBeforeUpstream() {
        // The action emits 0 and then resumes the operator's continuation itself, so 0 precedes
        // the upstream values.
        val action = d2.OnStartAction { collector, continuation -> suspend { collector.emit(0) }.startCoroutineUninterceptedOrReturn(continuation) }
        collect(ActionDispatcher(8, action, Values(1, 2)))
        assertEquals(listOf<Any?>(0, 1, 2), out)
    }

    @Test
    fun catchHandsUpstreamFailureToActionAndRethrowsDownstreamFailure() {
        val caught = ArrayList<Throwable>()
        // The mapped upstream emits 10 and then fails; catch gives boom to the action and
        // collection ends normally.
        val catching = ActionDispatcher(9, times10(Values(1, failure = boom)), n.CatchAction { _, cause, _ -> caught += cause })
        collect(catching)
        assertEquals(listOf<Any?>(10), out)
        assertEquals(listOf(boom), caught)
        val downstream = IllegalArgumentException("downstream")
        // A failure thrown by the downstream collector comes out unchanged and never reaches the
        // action, as the unchanged caught list shows.
        assertSame(downstream, assertThrows(IllegalArgumentException::class.java) { runBlocking { catching.collect { throw downstream } } })
        assertEquals(listOf(boom), caught)
    }

    @Test
    fun dropWhileEmitsFromFirstFailingValue() {
        // 1 is dropped; 2 fails the test, so 2, 3 and the later 1 all pass, since dropping stops
        // for good.
        collect(ActionDispatcher(Values(1, 2, 3, 1), k8.DropWhilePredicate { (it as Int) < 2 }))
        assertEquals(listOf<Any?>(2, 3, 1), out)
    }

    @Test
    fun takeWhileStopsQuietlyOnItsOwnAbortAndPassesOthersOn() {
        // Upstream gives 10, 20, 30, 40; the outer test fails first, at 30, so the outer aborts
        // while the inner is still emitting. That abort passes through the inner, which must
        // rethrow it as not its own, and the outer then ends quietly with 10 and 20.
        val inner = ActionDispatcher(11, times10(Values(1, 2, 3, 4)), d2.TakeWhilePredicate { (it as Int) < 35 })
        collect(ActionDispatcher(11, inner, d2.TakeWhilePredicate { (it as Int) < 25 }))
        assertEquals(listOf<Any?>(10, 20), out)
    }
}
