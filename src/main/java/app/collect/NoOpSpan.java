package app.collect;

/**
 * A span that does nothing.
 */
public final class NoOpSpan extends SpanBase {
    /**
     * This is a shared instance; every method ignores its arguments and does nothing.
     */
    public static final NoOpSpan instance;

    static {
        instance = new NoOpSpan();
    }

    public NoOpSpan() {
        // The tag is fixed because nothing in this span ever uses it.
        super("unusedTag");
    }

    @Override
    public final void close() {
    }

    @Override
    public final void mark(final long value) {
    }

    @Override
    public final void end() {
    }

    @Override
    public final void begin(final long value) {
    }
}
