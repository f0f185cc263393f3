/*
 * Singleton whose only method, b, has an empty body, so calling it has no effect.
 */
package y4

object zf {
    fun b() {
    }
}
