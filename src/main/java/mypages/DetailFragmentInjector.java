/*
 * Injection entry point that DetailBaseFragment calls once, on first attach, through the generated
 * component.
 */
package mypages;

public interface DetailFragmentInjector {
    
    public void injectMyPagesFragment();
}
