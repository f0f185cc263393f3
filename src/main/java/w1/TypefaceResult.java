package w1;

import android.graphics.Typeface;

/** A font result: the Typeface, null on failure, and the status. */
public class TypefaceResult {
    public final Typeface typeface;
    public final int result;

    public TypefaceResult(Typeface typeface, int result) {
        this.typeface = typeface;
        this.result = result;
    }
}
