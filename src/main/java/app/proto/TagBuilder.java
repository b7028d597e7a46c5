package app.proto;

import app.collect.DefaultPolicy;
import app.collect.TaggedIntEncoding;

/**
 * Builds the protobuf property of one encoded field: set {@link #tag}, then {@link #build()} gives
 * the value that the field's property map holds under app.collect.MigrationSource.
 */
public final class TagBuilder {
  public int tag;

  /** The encoders hand every builder the same value (3); the property does not depend on it. */
  public TagBuilder(int flags) {}

  public TaggedIntEncoding build() {
    return new TaggedIntEncoding(tag, DefaultPolicy.DEFAULT);
  }
}
