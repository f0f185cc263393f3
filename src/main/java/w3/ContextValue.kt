/*
 * Pairs a Context with a ProvidedValue, both fixed at construction.
 */
package w3

import android.content.Context

class ContextValue(val context: Context, val value: p5.ProvidedValue)
