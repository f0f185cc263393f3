package y

import android.os.Handler
import java.util.concurrent.Executor

class m_2(private val handler: Handler) {
    val h: Lazy<Executor> = lazy { Executor { handler.post(it) } }

    fun a() = handler
}
