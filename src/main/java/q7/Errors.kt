/*
 * Throws a NullPointerException carrying the given message, so a call never returns normally.
 */
package q7

object Errors {
    fun nullPointer(message: String) {
        throw NullPointerException(message)
    }
}
