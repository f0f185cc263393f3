package n0

import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionException
import java.util.concurrent.Executor

/** Future callback. */
interface c_2 {
    fun a(result: Any?)

    fun n(error: Throwable)
}

object g {
    /** When [future] ends, on [executor], hands its value or its cause to [callback]. */
    fun a(future: CompletableFuture<Any?>, callback: c_2, executor: Executor) {
        future.whenCompleteAsync({ value, error ->
            if (error == null) callback.a(value) else callback.n((error as? CompletionException)?.cause ?: error)
        }, executor)
    }

    /** A future that follows [future] but whose cancel leaves it alone. */
    fun e(future: CompletableFuture<Any?>): CompletableFuture<Any?> = future.copy()
}
