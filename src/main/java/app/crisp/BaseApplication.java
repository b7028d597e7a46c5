/*
 * Base application that builds the app-wide component on demand and injects the application into
 * it before the platform's own onCreate work runs.
 */
package app.crisp;

import android.app.Application;

import com.normelio.app.crisp.NormeLioApplication;

import app.dispatcher.DispatcherModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import components.ComponentHolder;

public abstract class BaseApplication extends Application implements ComponentHolder {

    public boolean injected = false;
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
                @Override
                public Object get() {
                    // Each call builds a new AppComponent whose context module is bound to this
                    // application.
                    return new AppComponent(new ApplicationContextModule(BaseApplication.this), new DispatcherModule());
                }
            });

    @Override
    public final Object getGeneratedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag keeps a repeated onCreate from injecting twice; the cast throws
        // ClassCastException unless this object is a NormeLioApplication.
        if (!injected) {
            injected = true;
            ApplicationInjector injector = (ApplicationInjector) getGeneratedComponent();
            injector.injectApplication((NormeLioApplication) this);
        }
        super.onCreate();
    }

}
