/*
 * Drives EncoderSetup.createEncoder with a dispatcher built around one encoder request and checks
 * the Recorder's reaction by state: taking the encoder, starting or finalizing a pending
 * recording, retrying after a setup error, and rejecting an encoder that arrives while IDLING.
 */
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
import z0.State

@RunWith(RobolectricTestRunner::class)
class RecorderCallbackTest {
    /**
     * An executor that runs each task at once on the calling thread, so anything handed to it has
     * finished before the next assertion.
     */
    private val recorder = z0.Recorder { it.run() }
    private val readyToRelease = SettableFuture.create<Any?>()
    private val request = a5.k9(1).apply {
        state = z0.EncoderState.READY
        surface = Surface(SurfaceTexture(0))
        readyToReleaseFuture = readyToRelease
    }

    private fun encoder() = g1.VideoEncoder(MediaFormat(), g1.ValueHolder("info"))

    /** The encoder-created dispatcher of a setup whose recorder is in [state] and awaits the request. */
    private fun setup(state: State, cap: Int = 1, source: Provider<*> = Provider { encoder() }): z0.EncoderSetup {
        recorder.state = state
        recorder.encoderSession = request
        return z0.EncoderSetup(recorder, cap, source)
    }

    /**
     * Builds a kind-1 dispatcher whose primary is the request, which createEncoder fills with one
     * encoder taken from the source.
     */
    private fun z0.EncoderSetup.tryOnce() = createEncoder(ActionDispatcher(1, request, this))

    @Test
    fun createdEncoderIsTakenThenReleased() {
        setup(State.CONFIGURING).tryOnce()
        val created = request.encoder!!
        assertSame(created, recorder.videoEncoder)
        assertEquals("info", recorder.encoderInfo.get())
        assertSame(request.surface, recorder.latestSurface)
        assertSame(request.surface, recorder.surfaceInUse)
        assertEquals(State.IDLING, recorder.state)

        // With a release timeout pending, completing readyToRelease with the created encoder
        // should release it, clear the surface in use and move the session to
        // releasedEncoderSession.
        recorder.releaseTimeout = CompletableFuture<Any?>()
        readyToRelease.set(created)
        assertEquals("released", created.state)
        assertNull(recorder.surfaceInUse)
        assertSame(request, recorder.releasedEncoderSession)
    }

    @Test
    fun pendingRecordingStartsOrIsFinalizedBySourceState() {
        val started = z0.Recording(null, false) {}
        recorder.pendingRecording = started
        // With the source ACTIVE the pending recording becomes in-progress and the encoder starts.
        recorder.sourceState = z0.SourceState.ACTIVE
        setup(State.PENDING_RECORDING).tryOnce()
        assertSame(started, recorder.inProgressRecording)
        assertEquals(State.RECORDING, recorder.state)
        assertEquals("started", recorder.videoEncoder.state)

        val dropped = z0.Recording(null, false) {}
        recorder.pendingRecording = dropped
        recorder.videoEncoder = null
        // With the source INACTIVE the pending recording is finalized with error 4 instead and the
        // recorder idles.
        recorder.sourceState = z0.SourceState.INACTIVE
        setup(State.PENDING_RECORDING).tryOnce()
        assertNull(recorder.pendingRecording)
        assertEquals(State.IDLING, recorder.state)
        assertEquals(4, dropped.error)
    }

    @Test
    fun setupErrorRetriesThenGivesUp() {
        var calls = 0
        // The first get throws and the second succeeds, so one scheduled retry leaves retries at 1
        // and calls at 2.
        val retried = setup(State.CONFIGURING, 1, Provider { if (calls++ == 0) throw IllegalStateException("busy") else encoder() })
        retried.tryOnce()
        retried.retryFuture!!.get(5, TimeUnit.SECONDS)
        assertEquals(listOf(1, 2), listOf(retried.retries, calls))
        assertEquals(State.IDLING, recorder.state)

        val pending = z0.Recording(null, false) {}
        recorder.pendingRecording = pending
        recorder.videoEncoder = null
        // A cap of 0 allows no retry, so the pending recording is finalized with error 7 and the
        // recorder goes to ERROR.
        setup(State.PENDING_RECORDING, 0, Provider { throw IllegalStateException("broken") }).tryOnce()
        assertEquals(State.ERROR, recorder.state)
        assertEquals(7, pending.error)
    }

    @Test
    fun encoderInIdlingStateIsAnError() {
        // An encoder arriving while the recorder is IDLING is expected to fail with
        // AssertionError.
        assertThrows(AssertionError::class.java) { setup(State.IDLING).tryOnce() }
    }
}
