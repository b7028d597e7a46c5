/*
 * Member-less subtype of TypeClassifierMarker for type parameters;
 * TypeSystemContext.getTypeParameterBounds accepts it.
 */
package app.types

internal interface TypeParameterMarker: TypeClassifierMarker
