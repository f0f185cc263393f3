package l2

import android.graphics.Typeface

/** Font request callback. */
interface f_2 {
    fun a(typeface: Typeface)

    fun b(status: Int)
}
