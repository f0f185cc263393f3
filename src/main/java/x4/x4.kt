package x4

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.Feature
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.TaskCompletionSource

const val DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService"

/** The location client over the service's [binder]. */
class h_2(private val features: Array<Feature>?, private val binder: IBinder) {
    val z = HashMap<j4.g, g>()

    fun i() = features

    fun q() = x_2(binder)
}

class x_2(binder: IBinder) : v4.a_2(binder, DESCRIPTOR)

/** A registration. */
class g(@JvmField val c: c0.e_2)

object b_2 {
    fun b(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}

/** Registration update; the service reads its key. */
class j_2(val type: Int, val previous: g?, val current: g, val extra: Any?, val key: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(key)
}

/** Request data; the service reads the request. */
class l_2(
    val request: LocationRequest, val extra: Any?, val b1: Boolean, val b2: Boolean, val b3: Boolean, val b4: Boolean,
    val maxAge: Long
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = request.writeToParcel(dest, flags)
}

/** Update; the service reads the key, the request and the callback binder. */
class m_2(
    val type: Int, val request: l_2, val extra: Any?, val current: g, val extra2: Any?, val callback: IBinder,
    val key: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        b_2.b(dest, request)
        dest.writeStrongBinder(callback)
    }
}

/** Callback binder: a call from the service completes [source]. */
open class e_2(val extra: Any?, val source: TaskCompletionSource<Void?>) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        source.setResult(null)
        return true
    }
}

class c_2(source: TaskCompletionSource<Void?>, val current: g) : e_2(null, source)
