package app.injection.base;

/**
 * The fragment component, as the Hilt fragment base casts it to inject the fragment once it is attached.
 */
public interface FragmentComponentEntryPointC {
    void inject();
}
