package eventstore;

/**
 * Stateless provider of DatabaseSchema.VERSION. Use the Holder instance instead of constructing
 * new ones.
 */
public final class SingletonProvider implements la.b_2 {

    @Override
    public final Object get() {
        return DatabaseSchema.VERSION;
    }

    public static final class Holder {
        public static final SingletonProvider instance = new SingletonProvider();
    }
}
