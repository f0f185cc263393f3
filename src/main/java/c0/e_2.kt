package c0

/** What the caller registers: [l] the current listener. */
class e_2(@Volatile var l: h2.f_2) {
    fun j() = l
}
