package z4

import android.graphics.Typeface

class d1_2(val kind: Int, val b: Any?, val c: Any?) : Runnable {
    override fun run() {
        if (kind == 5) {
            (b as l2.f_2).a(c as Typeface)
        }
    }
}
