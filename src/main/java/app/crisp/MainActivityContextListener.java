/*
 * Performs the one-time injection of an activity when its context becomes available.
 */
package app.crisp;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.normelio.app.crisp.MainActivity;

public final class MainActivityContextListener implements OnContextAvailableListener {
    public final BaseActivity activity;

    public MainActivityContextListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseActivity activity = this.activity;
        // The flag is set before injecting, so later callbacks do nothing; the cast throws
        // ClassCastException if the activity is not a MainActivity.
        if (!activity.injected) {
            activity.injected = true;
            MainActivityInjector injector = (MainActivityInjector) activity.getGeneratedComponent();
            injector.injectMainActivity((MainActivity) activity);
        }
    }
}
