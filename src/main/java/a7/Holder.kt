/*
 * A mutable pair: whether a value is set, and that value.
 */
package a7

class Holder(var isSet: Boolean, var current: Any?)
