package h2

/** A listener [b] and its key [c]. */
class f_2(var b: Any?, var c: j4.g?)

/** Hands the failure [status] to the callback. */
class m_2(val callback: l2.f_2, val status: Int) : Runnable {
    override fun run() = callback.b(status)
}
