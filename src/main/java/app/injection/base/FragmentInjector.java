/*
 * Contract for a fragment type that can perform its own injection.
 */
package app.injection.base;

public interface FragmentInjector {
    void inject();
}
