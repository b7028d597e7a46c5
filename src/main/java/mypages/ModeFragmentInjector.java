/*
 * Injection entry point that ModeBaseFragment calls once, on first attach, through the generated
 * component.
 */
package mypages;

public interface ModeFragmentInjector {
    
    public void injectEditProfileFragment();
}
