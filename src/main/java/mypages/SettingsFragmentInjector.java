/*
 * Injection entry point that SettingsBaseFragment calls once, on first attach, through the
 * generated component.
 */
package mypages;

public interface SettingsFragmentInjector {
    
    public void injectPersonalDetailsFragment();
}
