/*
 * Kind 23 sends second to the dispatcher's primary event sink when that sink is not null; every
 * other kind does nothing.
 */
package i0

import app.core.ActionDispatcher

class MainThreadTask(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        if (kind == 23) {
            ((first as ActionDispatcher).primary as l7.EventSink?)?.success(second)
        }
    }
}
