/*
 * Key class with equals and hashCode overrides and no fields.
 */
package app.data;

public final class StubKey {

    public boolean equals(Object object) {
        throw null;
    }

    public int hashCode() {
        throw null;
    }
}
