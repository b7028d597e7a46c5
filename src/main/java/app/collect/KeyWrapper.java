package app.collect;

/**
 * equals and hashCode are overridden together and must change together.
 */
public final class KeyWrapper
{
    @Override
    public final boolean equals(final Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
