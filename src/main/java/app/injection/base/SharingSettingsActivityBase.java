/*
 * Activity base that owns a lazily built Hilt activity component and routes view-model creation
 * through Hilt. Injection itself is left to a listener registered at construction.
 */
package app.injection.base;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SharingSettingsActivityBase extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();
    /**
     * Read and set by SharingSettingsContextListener rather than by this class.
     */
    public boolean injected = false;

    public SharingSettingsActivityBase() {
        // Registered in the constructor so the listener is in place before AndroidX dispatches
        // context availability from onCreate.
        addOnContextAvailableListener(new SharingSettingsContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later callers skip the lock, and the
        // inner test keeps a single manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
