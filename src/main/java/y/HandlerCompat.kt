/*
 * Lazily adapts a Handler into an Executor that posts each task to it.
 */
package y

import android.os.Handler
import java.util.concurrent.Executor

class HandlerCompat(val handler: Handler) {
    val executor: Lazy<Executor> = lazy { Executor { handler.post(it) } }
}
