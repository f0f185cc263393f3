/*
 * Kind 3 hands the wrapped runnable to the executor; any other kind makes run a no-op.
 */
package x

import java.util.concurrent.Executor

class ExecutorTask(val kind: Int, val executor: Executor, val runnable: Runnable) : Runnable {
    override fun run() {
        if (kind == 3) {
            executor.execute(runnable)
        }
    }
}
