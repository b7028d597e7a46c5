/*
 * Declares the single call that injects dependencies into the application.
 */
package app.crisp;

import com.normelio.app.crisp.NormeLioApplication;

public interface ApplicationInjector {
    void injectApplication(NormeLioApplication application);
}
