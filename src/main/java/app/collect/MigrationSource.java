package app.collect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The protobuf field property of an encoded field: the key under which a field descriptor's
 * property map holds its tag and integer encoding (a {@link TaggedIntEncoding}).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MigrationSource {}
