/*
 * Keeps a video recorder's state in public fields that callers read and write directly: State,
 * source state, recordings, encoder, surfaces and encoder sessions. Its methods are single steps,
 * such as promoting the pending recording or starting the encoder, and none of them checks the
 * current state first.
 */
package z0;

import a5.k9;
import android.view.Surface;
import g1.ValueHolder;
import g1.VideoEncoder;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** The recorder. */
public class Recorder {
    public static final long RETRY_SETUP_DELAY_MS = 1000L;

    public final Object lock = new Object();
    public State state = State.CONFIGURING;
    public SourceState sourceState = SourceState.INACTIVE;
    public Object activeRecording;
    public Recording pendingRecording;
    public Recording inProgressRecording;
    public VideoEncoder videoEncoder;
    public Surface latestSurface;
    public Surface surfaceInUse;
    public Future<?> releaseTimeout;
    public k9 encoderSession;
    public k9 releasedEncoderSession;
    public final ValueHolder encoderInfo = new ValueHolder();
    public final Executor executor;
    public boolean statusUpdatePending;
    public int streamId;

    public Recorder(Executor executor) {
        this.executor = executor;
    }

    public static void releaseEncoder(VideoEncoder encoder) {
        encoder.release();
    }

    public void setState(State state) {
        this.state = state;
    }

    /** Leaves the pending state. */
    public void leavePendingState() {
        setState(State.IDLING);
    }

    /** Makes the pending recording the active one. */
    public Recording makePendingRecordingActive(State state) {
        // Copy before clearing: the in-progress recording must take pendingRecording before that
        // field is set to null, or the returned value would be null.
        inProgressRecording = pendingRecording;
        pendingRecording = null;
        // Only PENDING_PAUSED leads to PAUSED; any other argument, PENDING_RECORDING included,
        // leads to RECORDING.
        setState(state == State.PENDING_PAUSED ? State.PAUSED : State.RECORDING);
        return inProgressRecording;
    }

    /** Starts the recording on the encoder. */
    public void startRecording(Recording recording, boolean paused) {
        // videoEncoder must already be set; start runs before pause, so a paused recording still
        // passes through started first.
        videoEncoder.start();
        if (paused) {
            videoEncoder.pause();
        }
    }

    /** Restarts the recording on the new encoder. */
    public void restartRecording(Recording recording, boolean flag) {
        inProgressRecording = recording;
    }

    /** Finalizes the recording with the error. */
    public void finalizeRecording(Recording recording, int error) {
        recording.error = error;
    }

    public void setStreamId(int id) {
        streamId = id;
    }

    public Object recordingStats() {
        // For example, in RECORDING with stream id 3 this returns "state=RECORDING, stream=3".
        return "state=" + state + ", stream=" + streamId;
    }

    public boolean isPersistentRecordingInProgress() {
        // False when there is no in-progress recording, so callers need no separate null check.
        return inProgressRecording != null && inProgressRecording.persistent;
    }

    /** Readies a new encoder setup after a release. */
    public void onEncoderReleased(boolean persistent) {
        // A persistent recording leaves state unchanged; otherwise the recorder returns to
        // CONFIGURING.
        if (!persistent) {
            setState(State.CONFIGURING);
        }
    }

    public void setSurfaceInUse(Surface surface) {
        surfaceInUse = surface;
    }
}
