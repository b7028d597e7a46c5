/*
 * Injection entry point that SearchBaseFragment calls once, on first attach, through the generated
 * component.
 */
package mypages;

public interface SearchFragmentInjector {
    
    public void injectEditSsnFragment();
}
