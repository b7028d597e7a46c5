package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs;

/**
 * Hilt entry point that the fragment component (app.crisp.ServiceMarkers) implements; its fragment has no injected fields.
 */
public interface CommunicationPreferencesEntryPoint {
}
