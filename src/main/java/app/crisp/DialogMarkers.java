/*
 * Joins the message-event listener interface with the component marker type.
 */
package app.crisp;

import app.messaging.MessageEventListener;

import dagger.hilt.internal.GeneratedComponent;

public abstract class DialogMarkers
        implements MessageEventListener,
        GeneratedComponent {
}
