/*
 * Single-method contract deciding whether two TypeMarker values count as equal.
 */
package app.types

internal interface TypeEqualityChecker {
    fun areEqual(a: TypeMarker, b: TypeMarker): Boolean
}
