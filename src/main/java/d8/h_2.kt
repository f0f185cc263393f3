package d8

interface h_2
