/*
 * Every edit method returns a MutableImmutableList, so calls can be chained, and builder hands out
 * an ImmutableListBuilder. The indexed add, set and removeAt methods take the position as their
 * first argument.
 */
package immutable

import immutable.builders.ElementPredicate
import immutable.builders.ImmutableListBuilder

interface MutableImmutableList<E> : ImmutableList<E> {
    fun addAll(structure: Collection<E>): MutableImmutableList<E>
    fun builder(): ImmutableListBuilder<E>
    fun add(structure: E): MutableImmutableList<E>
    fun add(structure: Int, operation: E): MutableImmutableList<E>
    fun remove(structure: E): MutableImmutableList<E>
    fun removeAll(structure: Collection<E>): MutableImmutableList<E>
    fun removeWhere(structure: ElementPredicate): MutableImmutableList<E>
    fun set(structure: Int, operation: E): MutableImmutableList<E>
    fun removeAt(structure: Int): MutableImmutableList<E>
}
