/*
 * Overrides equals and hashCode, each of which throws instead of returning.
 */
package app.model2;

public final class CacheKey {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
