package immutable.builders

/**
 * Picks the elements MutableImmutableList.removeWhere removes.
 */
interface ElementPredicate
