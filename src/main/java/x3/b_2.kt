package x3

typealias b_2 = app.core.ValueProvider
