package immutable.support

/**
 * An option a set is built with (ImmutableSetBuilder.withOption).
 */
interface SetOption
