/*
 * Suspending test; DropWhileCollector keeps dropping values while it returns true.
 */
package k8

fun interface DropWhilePredicate {
    suspend fun test(value: Any?): Boolean
}
