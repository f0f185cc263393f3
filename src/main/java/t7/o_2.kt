package t7

/** Drops values while [predicate] holds, then sets [flag] and emits every value from the first that fails it. */
class o_2(val flag: l8.m_2, val collector: w8.h_2, val predicate: k8.p_2) : w8.h_2 {
    override suspend fun emit(value: Any?) {
        if (flag.a) {
            collector.emit(value)
        } else if (!predicate.c(value)) {
            flag.a = true
            collector.emit(value)
        }
    }
}
