/*
 * Member-less subtype of TypeSystemMarker used as the parameter type for type arguments.
 */
package app.types

interface TypeArgumentMarker: TypeSystemMarker
