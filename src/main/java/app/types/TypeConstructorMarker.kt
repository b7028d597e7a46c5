/*
 * Member-less subtype of TypeMarker, accepted by TypeSystemContext.upperBoundIfFlexible as its
 * input.
 */
package app.types

interface TypeConstructorMarker: TypeMarker
