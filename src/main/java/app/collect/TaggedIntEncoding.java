/*
 * Implements the annotation interface MigrationSource as an ordinary value object holding a tag
 * number and a DefaultPolicy. Equality, hashing and the text form are all built from those two
 * values.
 */
package app.collect;

public final class TaggedIntEncoding implements MigrationSource {
  public final int tag;
  public final DefaultPolicy intEncoding;

  public TaggedIntEncoding(int i, DefaultPolicy defaultPolicy) {
    this.tag = i;
    this.intEncoding = defaultPolicy;
  }

  @Override
  public final Class annotationType() {
    return MigrationSource.class;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof MigrationSource)) {
      return false;
    }
    MigrationSource migrationSource = (MigrationSource) obj;
    return this.tag == ((TaggedIntEncoding) migrationSource).tag
        && this.intEncoding.equals(((TaggedIntEncoding) migrationSource).intEncoding);
  }

  @Override
  public final int hashCode() {
    // For tag 1, the first term is 1 ^ 14552422 = 14552423, which is added to the policy hash
    // XORed with the second constant.
    return (this.tag ^ 14552422) + (this.intEncoding.hashCode() ^ 2041407134);
  }

  @Override
  public final String toString() {
    // For example, tag 2 renders as ...Protobuf(tag=2intEncoding= followed by the policy's own
    // toString and a closing parenthesis.
    return "@com.google.firebase.encoders.proto.Protobuf(tag="
        + this.tag
        + "intEncoding="
        + this.intEncoding
        + ")";
  }
}
