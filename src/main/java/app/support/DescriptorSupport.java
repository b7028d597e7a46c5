package app.support;

import app.common.Descriptors;
import app.proto.TagBuilder;
import java.util.Map;

/** Chains the field descriptors of an encoder, one tag after the other. */
public final class DescriptorSupport {
  private DescriptorSupport() {}

  /** Completes the previous field's descriptor from its properties and starts the next field. */
  public static TagBuilder nextBuilder(Map<?, ?> properties, int flags) {
    Descriptors.complete(properties);
    return new TagBuilder(flags);
  }
}
