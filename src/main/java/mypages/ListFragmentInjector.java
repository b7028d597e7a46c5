/*
 * Injection entry point that ListBaseFragment calls once, on first attach, through the generated
 * component.
 */
package mypages;

public interface ListFragmentInjector {
    
    public void injectListPageFragment();
}
