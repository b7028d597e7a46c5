/*
 * Overrides equals and hashCode, each throwing instead of returning a result.
 */
package app.model2;

public final class ProfileRecord {
    @Override
    public final boolean equals(Object object) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
