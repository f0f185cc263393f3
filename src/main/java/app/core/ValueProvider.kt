package app.core

/** A provider whose `get()` gives a value. */
fun interface ValueProvider {
    fun get(): Any
}
