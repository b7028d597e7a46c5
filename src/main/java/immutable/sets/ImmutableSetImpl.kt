package immutable.sets

import immutable.ImmutableSet

/**
 * The set that ImmutableSetBuilder's changes give back.
 */
abstract class ImmutableSetImpl<out E> : AbstractSet<E>(), ImmutableSet<E>
