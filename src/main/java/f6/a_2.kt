package f6

import android.content.Context

class a_2(@JvmField val j: Context)
