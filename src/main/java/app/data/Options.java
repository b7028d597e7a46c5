/*
 * Immutable detector options copied from a ReportState, with equality and hashing done field by
 * field.
 */
package app.data;

import app.model2.ReportState;
import app.results.ObjectUtils;
import java.util.Arrays;

public final class Options
{

    public final LandmarkMode landmarks;

    public final DetectionMode mode;
    public final PerformanceMode performance;

    public final TrackingMode tracking;

    public final Boolean enabled;
    public final Float minFaceSize;

    /**
     * Builder fields map as follows: payload to landmarks, type to mode, level to performance,
     * source to tracking, target to enabled, and extras to minFaceSize. A value of the wrong type
     * throws ClassCastException.
     */
    public Options(ReportState builder)
    {
        this.landmarks = (LandmarkMode) builder.payload;
        this.mode = (DetectionMode) builder.type;
        this.performance = (PerformanceMode) builder.level;
        this.tracking = (TrackingMode) builder.source;
        this.enabled = (Boolean) builder.target;
        this.minFaceSize = (Float) builder.extras;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof Options))
        {
            return false;
        }
        Options options = (Options) obj;
        LandmarkMode otherLandmarks = options.landmarks;
        // The checks are joined with &&, so all six fields must match and the first mismatch stops
        // the comparison.
        return ObjectUtils.equal(this.landmarks, otherLandmarks) && ObjectUtils.equal(this.mode, options.mode) && ObjectUtils.equal(this.performance, options.performance) && ObjectUtils.equal(this.tracking, options.tracking) && ObjectUtils.equal(this.enabled, options.enabled) && ObjectUtils.equal(this.minFaceSize, options.minFaceSize);
    }

    @Override
    public final int hashCode()
    {
        // Hashes the same six fields in the order that equals checks them, so equal options hash
        // alike.
        return Arrays.hashCode(new Object[]{ this.landmarks, this.mode, this.performance, this.tracking, this.enabled, this.minFaceSize });
    }
}
