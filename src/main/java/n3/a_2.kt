package n3

fun interface a_2 {
    fun a(value: String)
}
