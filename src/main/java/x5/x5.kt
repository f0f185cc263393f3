package x5

/** A primitive constructor; equal only to itself. */
class z_2(@JvmField val a: Any?, @JvmField val b: Any?)

/** Its key: equal when both parts are equal. */
data class b0_2(val a: Any?, val b: Any?)

class c0_2(val a: Map<Any?, Any?>, val b: Map<Any?, Any?>)
