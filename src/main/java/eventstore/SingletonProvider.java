/*
 * Factory that always returns DatabaseSchema.VERSION; Holder gives one shared instance, created
 * when Holder is first used.
 */
package eventstore;

public final class SingletonProvider implements com.google.android.datatransport.runtime.dagger.internal.Factory {

    @Override
    public final Object get() {
        return DatabaseSchema.VERSION;
    }

    public static final class Holder {
        public static final SingletonProvider instance = new SingletonProvider();
    }
}
