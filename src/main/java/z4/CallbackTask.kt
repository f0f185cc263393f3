/*
 * Kind 5 passes second, cast to Typeface, to the font callback's onTypefaceRetrieved; any other
 * kind does nothing.
 */
package z4

import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat.FontRequestCallback

class CallbackTask(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        if (kind == 5) {
            (first as FontRequestCallback).onTypefaceRetrieved(second as Typeface)
        }
    }
}
