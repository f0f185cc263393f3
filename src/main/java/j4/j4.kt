package j4

/** A listener key: listener [a] and its type [b]. */
data class g(val a: Any?, val b: String)
