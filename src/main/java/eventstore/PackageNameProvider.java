/*
 * Supplies the application package name from an injected Context provider. A null name throws
 * NullPointerException, so callers never receive null.
 */
package eventstore;

import android.content.Context;

public final class PackageNameProvider implements com.google.android.datatransport.runtime.dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;

    public PackageNameProvider(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        String packageName = this.contextProvider.get().getPackageName();
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
