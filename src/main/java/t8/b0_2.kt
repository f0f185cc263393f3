package t8

import kotlinx.coroutines.ensureActive
import kotlin.coroutines.CoroutineContext

object b0_2 {
    fun i(context: CoroutineContext) = context.ensureActive()
}
