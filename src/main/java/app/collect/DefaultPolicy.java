package app.collect;

/** How a protobuf field writes its integer values; DEFAULT is plain varint. */
public enum DefaultPolicy {
  DEFAULT
}
