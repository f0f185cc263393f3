package x5

/** A primitive constructor; equal only to itself. */
class PrimitiveConstructor(@JvmField val keyClass: Any?, @JvmField val primitiveClass: Any?)

/** Its key: equal when both parts are equal. */
data class ConstructorKey(val keyClass: Any?, val primitiveClass: Any?)

class PrimitiveRegistry(val constructors: Map<Any?, Any?>, val wrappers: Map<Any?, Any?>)
