package sharing;

import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.AppCompatActivity;
import app.injection.base.ActivityEntryPoint;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of the driving licence verification activity (BorrowerVerifyDriversLicenseActivity):
 * the activity component that its Hilt fragments attach to, and a Hilt view-model factory. The
 * activity has no injected fields, so the component is only built once its context is available.
 */
public abstract class DocumentRetryController extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object lock = new Object();
    public boolean injected = false;

    public DocumentRetryController() {
        // Added in the constructor so it is registered before the first context dispatch.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ActivityEntryPoint entryPoint = (ActivityEntryPoint) generatedComponent();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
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
