/*
 * Empty type with no state, so two instances are equal only when they are the same object.
 */
package p5

class ProvidedValue
