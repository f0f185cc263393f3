package j4

import java.util.function.BiConsumer

typealias j_2 = BiConsumer<Any?, Any?>

/** A listener key: listener [a] and its type [b]. */
data class g(val a: Any?, val b: String)
