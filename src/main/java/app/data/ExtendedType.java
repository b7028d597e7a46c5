/*
 * Final subclass of core.BaseType that adds no members of its own.
 */
package app.data;

public final class ExtendedType extends core.BaseType {}
