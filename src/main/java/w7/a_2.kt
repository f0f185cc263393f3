package w7

typealias a_2 = app.core.ValueProvider
