package c0

/** What the caller registers: [listener] the current listener. */
class ListenerHolder(@Volatile var listener: h2.KeyedListener)
