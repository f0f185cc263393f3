package x1

object d {
    fun g(message: String?, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}
