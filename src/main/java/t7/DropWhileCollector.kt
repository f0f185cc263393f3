package t7

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** Drops values while [predicate] holds, then sets [flag] and emits every value from the first that fails it. */
class DropWhileCollector(val flag: Ref.BooleanRef, val collector: FlowCollector<Any?>, val predicate: k8.DropWhilePredicate) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (flag.element) {
            collector.emit(value)
        } else if (!predicate.test(value)) {
            flag.element = true
            collector.emit(value)
        }
    }
}
