package g1

import android.media.MediaFormat

/** The video encoder: the device codec is not rebuilt, it keeps the state it is put in. */
class VideoEncoder(@JvmField val mediaFormat: MediaFormat, @JvmField val info: ValueHolder) {
    var state = "configured"

    fun start() {
        state = "started"
    }

    fun pause() {
        state = "paused"
    }

    fun release() {
        state = "released"
    }
}

class ValueHolder(private var value: Any? = null) {
    fun get() = value

    fun set(value: Any?) {
        this.value = value
    }
}
