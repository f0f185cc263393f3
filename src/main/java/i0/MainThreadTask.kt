package i0

import app.core.ActionDispatcher

class MainThreadTask(val kind: Int, val a: Any?, val b: Any?) : Runnable {
    override fun run() {
        if (kind == 23) {
            ((a as ActionDispatcher).primary as l7.EventSink?)?.success(b)
        }
    }
}
