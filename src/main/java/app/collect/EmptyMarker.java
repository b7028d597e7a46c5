/*
 * Declares an empty final class with no members or behavior.
 */
package app.collect;

public final class EmptyMarker {}
