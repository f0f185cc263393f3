package h2

import androidx.core.provider.FontsContractCompat.FontRequestCallback

/** A listener [b] and its key [c]. */
class f_2(var b: Any?, var c: j4.g?)

/** Hands the failure [status] to the callback. */
class m_2(val callback: FontRequestCallback, val status: Int) : Runnable {
    override fun run() = callback.onTypefaceRequestFailed(status)
}
