package contexts;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.Contexts;
import dagger.internal.Preconditions;

/**
 * The context helpers ViewModelFactoryMap calls, under Hilt's and Dagger's own: the application
 * behind a context, and the not-null check of a provided value.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Application getApplication(Context context) {
        return Contexts.getApplication(context);
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }
}
