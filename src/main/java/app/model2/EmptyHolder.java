/*
 * Final class with no fields, no methods and no state.
 */
package app.model2;

public final class EmptyHolder {}
