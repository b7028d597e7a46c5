/*
 * Member-less subtype of TypeClassifierMarker that tags one more kind of classifier.
 */
package app.types

interface CaptureMarker: TypeClassifierMarker
