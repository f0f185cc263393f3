package v4

import android.os.IBinder
import android.os.Parcel

/** Binder proxy over [remote], speaking [descriptor]. */
open class a_2(private val remote: IBinder, private val descriptor: String) {
    fun d(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    fun g(parcel: Parcel, code: Int) {
        try {
            remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            parcel.recycle()
        }
    }
}
