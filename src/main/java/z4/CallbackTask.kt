package z4

import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat.FontRequestCallback

class CallbackTask(val kind: Int, val b: Any?, val c: Any?) : Runnable {
    override fun run() {
        if (kind == 5) {
            (b as FontRequestCallback).onTypefaceRetrieved(c as Typeface)
        }
    }
}
