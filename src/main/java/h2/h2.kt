package h2

import androidx.core.provider.FontsContractCompat.FontRequestCallback

class KeyedListener(var listener: Any?, var key: j4.ListenerKey?)

/** Hands the failure [status] to the callback. */
class RequestFailedTask(val callback: FontRequestCallback, val status: Int) : Runnable {
    override fun run() = callback.onTypefaceRequestFailed(status)
}
