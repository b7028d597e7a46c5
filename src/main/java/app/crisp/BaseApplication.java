package app.crisp;

import android.app.Application;

import com.normelio.app.crisp.NormeLioApplication;

import components.ComponentHolder;

/**
 * Injection runs before super.onCreate, so injected fields are already set when
 * Application.onCreate and anything started from it run.
 */
public abstract class BaseApplication extends Application implements ComponentHolder {

    public boolean injected = false;
    public final dagger.hilt.android.internal.managers.d_2 componentManager =
            new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
            });

    @Override
    public final Object getGeneratedComponent() {
        return componentManager.a();
    }

    @Override
    public void onCreate() {
        // The flag makes injection happen at most once per application object. The cast means only
        // the application subclass can be injected here; any other subclass fails with
        // ClassCastException.
        if (!injected) {
            injected = true;
            ApplicationInjector injector = (ApplicationInjector) getGeneratedComponent();
            injector.injectApplication((NormeLioApplication) this);
        }
        super.onCreate();
    }

}
