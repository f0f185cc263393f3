package h4

/** A feature of the service, [j] its name. */
class c_2(@JvmField val j: String, private val version: Long) {
    fun a() = version
}
