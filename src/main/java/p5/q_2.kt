package p5

class q_2
