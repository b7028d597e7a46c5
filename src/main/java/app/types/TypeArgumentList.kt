package app.types

/**
 * Marker of a list of type arguments.
 */
interface TypeArgumentList : TypeSystemMarker
