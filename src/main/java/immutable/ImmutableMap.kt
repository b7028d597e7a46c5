/*
 * Read-only map that can hand out a mutable Builder, whose build yields an ImmutableMap.
 */
package immutable

interface ImmutableMap<K, out V> : Map<K, V> {
    fun builder(): Builder<K, @UnsafeVariance V>
    interface Builder<K, V> : MutableMap<K, V> {
        fun build(): ImmutableMap<K, V>
    }
}
