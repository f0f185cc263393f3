package k8

/** Drop-while predicate. */
fun interface p_2 {
    suspend fun c(value: Any?): Boolean
}
