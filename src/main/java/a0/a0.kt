/*
 * Error helpers either log at error level under one fixed tag or throw GeneralSecurityException;
 * DispatcherTask reruns encoder creation on the dispatcher's secondary EncoderSetup.
 */
package a0

import android.util.Log
import app.core.ActionDispatcher
import java.security.GeneralSecurityException

object Errors {
    fun log(message: String) {
        Log.e("Program", message)
    }

    fun securityFailure(key: Any, message: String) {
        throw GeneralSecurityException(message + key)
    }
}

/** Kind 29 tries the dispatcher's encoder setup again with that same dispatcher. */
class DispatcherTask(val dispatcher: ActionDispatcher, val kind: Int) : Runnable {
    override fun run() {
        // Any other kind makes run do nothing.
        if (kind == 29) {
            (dispatcher.secondary as z0.EncoderSetup).createEncoder(dispatcher)
        }
    }
}
