package m0

typealias g = java.util.concurrent.Executor
