package immutable.builders

/**
 * The builder of a MutableImmutableList.
 */
interface ImmutableListBuilder<E>
