package app.core

import android.graphics.SurfaceTexture
import android.media.MediaFormat
import android.view.Surface
import com.google.common.util.concurrent.SettableFuture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import z0.e0_2

@RunWith(RobolectricTestRunner::class)
class RecorderCallbackTest {
    private val recorder = z0.f0_2 { it.run() }
    private val readyToRelease = SettableFuture.create<Any?>()
    private val request = a5.k9(1).apply {
        h = z0.t0_2.READY
        f = Surface(SurfaceTexture(0))
        k = readyToRelease
    }

    private fun encoder() = g1.y_2(MediaFormat(), g1.d0_2("info"))

    /** The encoder-created dispatcher of a setup whose recorder is in [state] and awaits the request. */
    private fun setup(state: e0_2, cap: Int = 1, source: Provider<*> = Provider { encoder() }): z0.d0_2 {
        recorder.l = state
        recorder.e0 = request
        return z0.d0_2(recorder, cap, source)
    }

    private fun z0.d0_2.tryOnce() = a(ActionDispatcher(1, request, this))

    @Test
    fun createdEncoderIsTakenThenReleased() {
        setup(e0_2.CONFIGURING).tryOnce()
        val created = request.e!!
        assertSame(created, recorder.G)
        assertEquals("info", recorder.k.c())
        assertSame(request.f, recorder.C)
        assertSame(request.f, recorder.surfaceInUse)
        assertEquals(e0_2.IDLING, recorder.l)

        recorder.c0 = CompletableFuture<Any?>()
        readyToRelease.set(created)
        assertEquals("released", created.state)
        assertNull(recorder.surfaceInUse)
        assertSame(request, recorder.g0)
    }

    @Test
    fun pendingRecordingStartsOrIsFinalizedBySourceState() {
        val started = z0.g(null, false) {}
        recorder.p = started
        recorder.b0 = z0.u0_2.ACTIVE
        setup(e0_2.PENDING_RECORDING).tryOnce()
        assertSame(started, recorder.r)
        assertEquals(e0_2.RECORDING, recorder.l)
        assertEquals("started", recorder.G.state)

        val dropped = z0.g(null, false) {}
        recorder.p = dropped
        recorder.G = null
        recorder.b0 = z0.u0_2.INACTIVE
        setup(e0_2.PENDING_RECORDING).tryOnce()
        assertNull(recorder.p)
        assertEquals(e0_2.IDLING, recorder.l)
        assertEquals(4, dropped.error)
    }

    @Test
    fun setupErrorRetriesThenGivesUp() {
        var calls = 0
        val retried = setup(e0_2.CONFIGURING, 1, Provider { if (calls++ == 0) throw IllegalStateException("busy") else encoder() })
        retried.tryOnce()
        retried.f!!.get(5, TimeUnit.SECONDS)
        assertEquals(listOf(1, 2), listOf(retried.e, calls))
        assertEquals(e0_2.IDLING, recorder.l)

        val pending = z0.g(null, false) {}
        recorder.p = pending
        recorder.G = null
        setup(e0_2.PENDING_RECORDING, 0, Provider { throw IllegalStateException("broken") }).tryOnce()
        assertEquals(e0_2.ERROR, recorder.l)
        assertEquals(7, pending.error)
    }

    @Test
    fun encoderInIdlingStateIsAnError() {
        assertThrows(AssertionError::class.java) { setup(e0_2.IDLING).tryOnce() }
    }
}
