/*
 * Member-less subtype of TypeMarker, narrower than TypeMarker, that some TypeSystemContext methods
 * require.
 */
package app.types

interface SimpleTypeMarker: TypeMarker
