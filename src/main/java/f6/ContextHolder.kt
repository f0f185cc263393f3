/*
 * Wraps one Context, exposed to Java as a plain field through @JvmField.
 */
package f6

import android.content.Context

class ContextHolder(@JvmField val context: Context)
