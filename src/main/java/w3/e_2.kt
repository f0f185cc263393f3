package w3

import android.content.Context

class e_2(val context: Context, val value: p5.q_2)
