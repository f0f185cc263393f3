package g1

import android.media.MediaFormat

/** The video encoder: the device codec is not rebuilt, it keeps the state it is put in. */
class y_2(@JvmField val d: MediaFormat, @JvmField val g_2: d0_2) {
    var state = "configured"

    fun m() {
        state = "started"
    }

    fun e() {
        state = "paused"
    }

    fun release() {
        state = "released"
    }
}

/** Encoder info holder. */
class d0_2(private var value: Any? = null) {
    fun c() = value

    fun d(value: Any?) {
        this.value = value
    }
}
