/*
 * Mutable TypeProjection list usable anywhere a TypeArgumentList is expected.
 */
package app.types

internal class TypedArrayList: ArrayList<TypeProjection>(), TypeArgumentList
