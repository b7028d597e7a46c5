package app.injection.base;

/**
 * Hilt entry point that the fragment component (app.crisp.ServiceMarkers) implements; its fragment has no injected fields.
 */
public interface SharingEntryPoint {
}
