package w1;

import android.graphics.Typeface;

/** A font result: the Typeface, null on failure, and the status. */
public class e_2 {
    public final Typeface a;
    public final int b;

    public e_2(Typeface a, int b) {
        this.a = a;
        this.b = b;
    }
}
