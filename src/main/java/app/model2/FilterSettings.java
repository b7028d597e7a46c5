/*
 * Immutable snapshot of five session values, copied from a SessionHolder and cast to typed fields.
 */
package app.model2;

public final class FilterSettings {
    public final Long startTime;
    public final FilterMode mode;
    public final Boolean armed;
    public final Boolean enabled;
    public final Boolean visibility;

    /**
     * A holder value of another type throws ClassCastException during construction; a null value
     * is kept as null.
     */
    public FilterSettings(SessionHolder holder) {
        this.startTime = (Long) holder.startTime;
        this.mode = (FilterMode) holder.mClientCallback;
        this.armed = (Boolean) holder.mClientStorage;
        this.enabled = (Boolean) holder.mClientDeferredValue;
        this.visibility = (Boolean) holder.mClientFallbackValue;
    }
}
