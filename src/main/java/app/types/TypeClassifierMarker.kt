package app.types

/**
 * Marker of a classifier (a class-like declaration, a type parameter or a captured type).
 */
interface TypeClassifierMarker : TypeSystemMarker
