/*
 * Declares the single call that injects dependencies into the main activity.
 */
package app.crisp;

import com.normelio.app.crisp.MainActivity;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
