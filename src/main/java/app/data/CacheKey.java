/*
 * Value key made from a config and an integer priority, taken from a builder's a and b fields.
 * equals and hashCode both use only those two values, plus two fixed null slots that always
 * compare equal. Keys with the same config and priority therefore match in hash-based collections.
 */
package app.data;

import java.util.Arrays;

public final class CacheKey {

    public final CacheConfig config;
    public final Integer priority;

    public CacheKey(androidx.appcompat.widget.j_2 builder) {
        this.config = (CacheConfig) builder.a;
        this.priority = (Integer) builder.b;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) object;
        CacheConfig otherConfig = cacheKey.config;
        return app.results.Equality.areEqual(this.config, otherConfig) && app.results.Equality.areEqual(this.priority, cacheKey.priority) && app.results.Equality.areEqual((Object)null, (Object)null) && app.results.Equality.areEqual((Object)null, (Object)null);
    }

    public int hashCode() {
        // Hashing the same four slots that equals compares keeps equal keys on equal hash codes.
        return Arrays.hashCode(new Object[]{this.config, this.priority, null, null});
    }
}
