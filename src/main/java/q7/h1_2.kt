package q7

object h1_2 {
    fun k(message: String) {
        throw NullPointerException(message)
    }
}
