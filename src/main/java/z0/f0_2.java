package z0;

import a5.k9;
import android.view.Surface;
import g1.d0_2;
import g1.y_2;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** The recorder. */
public class f0_2 {
    public static final long y0 = 1000L;

    public final Object i = new Object();
    public e0_2 l = e0_2.CONFIGURING;
    public u0_2 b0 = u0_2.INACTIVE;
    public Object o;
    public g p;
    public g r;
    public y_2 G;
    public Surface C;
    public Surface surfaceInUse;
    public Future<?> c0;
    public k9 e0;
    public k9 g0;
    public final d0_2 k = new d0_2();
    public final Executor d_2;
    public boolean i0_3;
    public int streamId;

    public f0_2(Executor executor) {
        d_2 = executor;
    }

    public static void v(y_2 encoder) {
        encoder.release();
    }

    public void H(e0_2 state) {
        l = state;
    }

    /** Leaves the pending state. */
    public void C() {
        H(e0_2.IDLING);
    }

    /** Makes the pending recording the active one. */
    public g u(e0_2 state) {
        r = p;
        p = null;
        H(state == e0_2.PENDING_PAUSED ? e0_2.PAUSED : e0_2.RECORDING);
        return r;
    }

    /** Starts the recording on the encoder. */
    public void L(g recording, boolean paused) {
        G.m();
        if (paused) {
            G.e();
        }
    }

    /** Restarts the recording on the new encoder. */
    public void N(g recording, boolean flag) {
        r = recording;
    }

    /** Finalizes the recording with the error. */
    public void l(g recording, int error) {
        recording.error = error;
    }

    public void I(int id) {
        streamId = id;
    }

    public Object n() {
        return "state=" + l + ", stream=" + streamId;
    }

    public boolean s() {
        return r != null && r.persistent;
    }

    /** Readies a new encoder setup after a release. */
    public void z(boolean persistent) {
        if (!persistent) {
            H(e0_2.CONFIGURING);
        }
    }

    public void G(Surface surface) {
        surfaceInUse = surface;
    }
}
