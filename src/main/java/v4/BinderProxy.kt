/*
 * Sends descriptor-headed parcels one-way to a remote binder.
 */
package v4

import android.os.IBinder
import android.os.Parcel

/** Binder proxy over [remote], speaking [descriptor]. */
open class BinderProxy(private val remote: IBinder, private val descriptor: String) {
    fun obtainData(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    fun transact(parcel: Parcel, code: Int) {
        try {
            remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            // Recycled even when transact throws, so a caller must not touch the parcel after this
            // call.
            parcel.recycle()
        }
    }
}
