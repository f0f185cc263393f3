package app.core

import w8.h_2

/**
 * A collector whose `kind` picks its role: 2 (`a` = predicate, `b` = collector) emits while the
 * predicate holds and aborts on the first value that fails it; 4 (`a` = collector, `b` =
 * transform) emits each value transformed.
 */
class FlowCollectorAdapter(val kind: Int, val a: Any?, val b: Any?) : h_2 {
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> if ((a as d2.p_2).c(value)) (b as h_2).emit(value) else throw x8.a_2(this)
            else -> (a as h_2).emit((b as d2.u_2).c(value))
        }
    }
}
