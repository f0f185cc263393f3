/*
 * Callback handed one non-null String value per call.
 */
package n3

fun interface ValueListener {
    fun onValue(value: String)
}
