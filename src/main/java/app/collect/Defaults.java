/*
 * Empty final class with no fields, methods or declared constructor.
 */
package app.collect;

public final class Defaults {}
