package f5

import java.util.concurrent.CompletableFuture

typealias l_2 = CompletableFuture<Any?>
