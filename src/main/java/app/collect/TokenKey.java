/*
 * Final key type whose equals and hashCode replace the Object defaults.
 */
package app.collect;

public final class TokenKey {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
