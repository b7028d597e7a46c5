package app.crisp;

import app.messaging.MessageEventListener;

import components.GeneratedComponentMarker;

/**
 * Declares no members; it only bundles MessageEventListener with the component marker.
 */
public abstract class DialogMarkers
        implements MessageEventListener,
        GeneratedComponentMarker {
}
