/*
 * Cache settings held in public final fields; the constructor copies each value from a
 * CacheConfigBuilder, so later assignments to builder fields do not reach an existing instance.
 */
package app.collect;

public final class CacheConfig {
  public final String name;
  public final String version;
  public final String namespace;
  public final String path;
  public final ImmutableList entries;
  public final String keyPrefix;
  /**
   * These boxed flags and the two limits below can hold null; unboxing one then throws
   * NullPointerException.
   */
  public final Boolean enabled;
  public final Boolean persistent;
  public final Boolean compressed;
  public final Integer maxEntries;
  public final Integer maxSize;

  /**
   * A null builder throws NullPointerException at the first field read.
   */
  public CacheConfig(CacheConfigBuilder builder) {
    this.name = builder.name;
    this.version = builder.version;
    this.namespace = builder.namespace;
    this.path = builder.path;
    this.entries = builder.entries;
    this.keyPrefix = builder.keyPrefix;
    this.enabled = builder.enabled;
    this.persistent = builder.persistent;
    this.compressed = builder.compressed;
    this.maxEntries = builder.maxEntries;
    this.maxSize = builder.maxSize;
  }
}
