package app.injection.base;

/**
 * The activity component, as SharingSetupContextListener casts it to inject the activity.
 */
public interface SharingSetupEntryPoint {
    void inject();
}
