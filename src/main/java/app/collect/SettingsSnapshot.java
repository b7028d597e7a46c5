/*
 * Copies the builder's seven settings fields into final fields when constructed, so later
 * reassignments on the builder do not change the snapshot.
 */
package app.collect;

public final class SettingsSnapshot {
    public final Long timestamp;
    public final StatusCode status;
    public final Kind kind;
    public final Integer width;
    public final Integer height;
    public final Integer depth;
    public final Integer rotation;

    public SettingsSnapshot(SettingsBuilder builder) {
        // A null builder throws NullPointerException here; null builder fields are copied as null.
        this.timestamp = builder.timestamp;
        this.status = builder.status;
        this.kind = builder.kind;
        this.width = builder.width;
        this.height = builder.height;
        this.depth = builder.depth;
        this.rotation = builder.rotation;
    }
}
