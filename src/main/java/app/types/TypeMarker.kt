/*
 * Member-less base marker for types, extending TypeSystemMarker and extended by narrower markers.
 */
package app.types

interface TypeMarker: TypeSystemMarker
