package eventstore;

import android.content.Context;

public final class PackageNameProvider implements la.b_2 {
    public final lt.a_2<Context> contextProvider;

    public PackageNameProvider(lt.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        String packageName = this.contextProvider.get().getPackageName();
        // A null package name throws instead of being returned, because this provider's result may
        // not be null.
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
