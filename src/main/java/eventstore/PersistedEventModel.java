/*
 * Read-only view of a stored event: its row id, its transport context and its event.
 */
package eventstore;

public abstract class PersistedEventModel {
    public abstract com.google.android.datatransport.runtime.EventInternal getEvent();

    public abstract long getId();

    public abstract com.google.android.datatransport.runtime.TransportContext getTransportContext();
}
