/*
 * Marker interface: a read-only Set that adds no members of its own.
 */
package immutable

interface ImmutableSet<out E> : Set<E>
