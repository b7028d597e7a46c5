/*
 * Contract for an activity type that can perform its own injection.
 */
package app.injection.base;

public interface ActivityInjector {
    void injectActivity();
}
