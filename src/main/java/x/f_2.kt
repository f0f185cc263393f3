package x

import java.util.concurrent.Executor

class f_2(val kind: Int, val executor: Executor, val runnable: Runnable) : Runnable {
    override fun run() {
        if (kind == 3) {
            executor.execute(runnable)
        }
    }
}
