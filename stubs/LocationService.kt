// Stand-in for Google Play services' location service, a Binder that the location client is built
// over: it reads each call, records its code, key and request, and calls back the callback binder.
package stubs

import android.os.Binder
import android.os.Parcel
import com.google.android.gms.location.LocationRequest

class LocationService : Binder() {
    class Call(val code: Int, val key: String, val request: LocationRequest)

    val calls = ArrayList<Call>()

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        data.enforceInterface(x4.DESCRIPTOR)
        data.readInt()
        val key = data.readString()!!
        data.readInt()
        calls += Call(code, key, LocationRequest.CREATOR.createFromParcel(data))
        data.readStrongBinder().transact(1, Parcel.obtain(), null, FLAG_ONEWAY)
        return true
    }
}
