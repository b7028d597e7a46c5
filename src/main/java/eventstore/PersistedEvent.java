/*
 * Immutable record of one stored event, made of its row id, its transport context and the event
 * itself. Equality holds against any PersistedEventModel that carries the same three values.
 */
package eventstore;

public final class PersistedEvent extends PersistedEventModel {
    public final long id;
    public final com.google.android.datatransport.runtime.TransportContext transportContext;
    public final com.google.android.datatransport.runtime.EventInternal event;

    public PersistedEvent(long id, com.google.android.datatransport.runtime.TransportContext transportContext, com.google.android.datatransport.runtime.EventInternal event) {
        this.id = id;
        // A null context or a null event is rejected here, so equals, hashCode and toString can
        // use both without checks.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.event = event;
    }

    @Override
    public final com.google.android.datatransport.runtime.EventInternal getEvent() {
        return event;
    }

    @Override
    public final long getId() {
        return id;
    }

    @Override
    public final com.google.android.datatransport.runtime.TransportContext getTransportContext() {
        return transportContext;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PersistedEventModel) {
            PersistedEventModel other = (PersistedEventModel) o;
            // All three parts must match; two records with the same id but different events are
            // not equal.
            return id == other.getId()
                    && transportContext.equals(other.getTransportContext())
                    && event.equals(other.getEvent());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // The id is folded to an int by xoring its two halves, then mixed with the two hash codes
        // by xor and multiply. Because it uses the same three values as equals, equal records hash
        // alike.
        return (((int) (id >>> 32 ^ id) ^ 0xf4243) * 1000003 ^ transportContext.hashCode()) * 1000003 ^ event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", event=" + event + "}";
    }
}
