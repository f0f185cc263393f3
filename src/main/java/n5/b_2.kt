package n5

import java.util.concurrent.CompletableFuture

typealias b_2 = CompletableFuture<Any?>
