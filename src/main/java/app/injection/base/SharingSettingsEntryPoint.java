package app.injection.base;

/**
 * The activity component, as SharingSettingsContextListener casts it to inject the activity.
 */
public interface SharingSettingsEntryPoint {
    void inject();
}
