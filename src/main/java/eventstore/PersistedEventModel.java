package eventstore;

/**
 * Base for stored events. PersistedEvent.equals accepts any subclass and compares through these
 * getters.
 */
public abstract class PersistedEventModel {
    public abstract ja.n_2 getEvent();

    public abstract long getId();

    public abstract ja.s_2 getTransportContext();
}
