/*
 * Listener map key: as a data class, two keys are equal when listener and type are both equal.
 */
package j4

data class ListenerKey(val listener: Any?, val type: String)
