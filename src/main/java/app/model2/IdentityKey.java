/*
 * equals and hashCode both throw NullPointerException, so instances cannot be compared or hashed.
 */
package app.model2;

public final class IdentityKey {
    @Override
    public final boolean equals(Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
