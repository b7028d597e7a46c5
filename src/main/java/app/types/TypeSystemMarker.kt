package app.types

/**
 * Root of the type system's markers: anything a TypeSystemContext can be asked about.
 */
interface TypeSystemMarker
