/*
 * Declares one method, getValue, returning an int value.
 */
package app.collect;

public interface ValueProvider {
    int getValue();
}
