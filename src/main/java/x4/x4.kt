/*
 * Client side of a location service reached over a binder: LocationClient keeps its features,
 * binder and registrations, the Parcelable payloads flatten requests into parcels, and
 * ResultCallback completes a task when the service calls it.
 */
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
class LocationClient(private val features: Array<Feature>?, private val binder: IBinder) {
    /**
     * Keyed by ListenerKey's data-class equality, so keys with an equal listener and type share
     * one Registration.
     */
    val registrations = HashMap<j4.ListenerKey, Registration>()

    fun getAvailableFeatures() = features

    fun getService() = LocationServiceProxy(binder)
}

class LocationServiceProxy(binder: IBinder) : v4.BinderProxy(binder, DESCRIPTOR)

class Registration(@JvmField val holder: c0.ListenerHolder)

object Parcels {
    fun writeOptional(parcel: Parcel, value: Parcelable?) {
        // Writes a presence int, 0 for null or 1 followed by the value's own fields, so a reader
        // can tell an absent value from an empty one.
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}

/** The service reads its key. */
class RegistrationUpdate(val type: Int, val previous: Registration?, val current: Registration, val extra: Any?, val key: String) : Parcelable {
    override fun describeContents() = 0

    /**
     * Only key goes into the parcel; type, both registrations and extra are not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(key)
}

/** The service reads the request. */
class RequestData(
    val request: LocationRequest, val extra: Any?, val b1: Boolean, val b2: Boolean, val b3: Boolean, val b4: Boolean,
    val maxAge: Long
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Delegates wholly to the LocationRequest, so the booleans, extra and maxAge are not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = request.writeToParcel(dest, flags)
}

/** The service reads the key, the request and the callback binder. */
class LocationUpdate(
    val type: Int, val request: RequestData, val extra: Any?, val current: Registration, val extra2: Any?, val callback: IBinder,
    val key: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        // request is never null here, so this always writes 1 and then the request fields.
        Parcels.writeOptional(dest, request)
        dest.writeStrongBinder(callback)
    }
}

/** A call from the service completes [source]. */
open class ResultCallback(val extra: Any?, val source: TaskCompletionSource<Void?>) : Binder() {
    /**
     * Every incoming transaction, whatever its code or data, completes the task with a null result
     * and is reported handled.
     */
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        source.setResult(null)
        return true
    }
}

class RegistrationCallback(source: TaskCompletionSource<Void?>, val current: Registration) : ResultCallback(null, source)
