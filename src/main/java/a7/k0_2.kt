package a7

class k0_2(var a: Boolean, var b: Any?)
