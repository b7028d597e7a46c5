package app.injection.base;

/**
 * Hilt entry point that the activity component (app.crisp.ActivityMarkers) implements.
 */
public interface ActivityEntryPoint {
}
