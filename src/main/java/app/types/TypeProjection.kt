package app.types

/**
 * A type argument as it is written: a type with its variance.
 */
interface TypeProjection : TypeArgumentMarker
