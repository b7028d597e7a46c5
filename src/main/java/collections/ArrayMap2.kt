package collections

import app.util.AppUtils
import java.util.ConcurrentModificationException

// Array-backed map that keeps its entries sorted by key hash code.
class ArrayMap2<K, V> {
    /**
     * Sorted ascending. Entry i keeps its key at array[2i] and its value at array[2i+1].
     */
    var hashes = AppUtils.EMPTY_INTS
    var array: Array<Any?> = AppUtils.EMPTY_OBJECTS
    var size = 0

    constructor() : this(0)

    constructor(capacity: Int)

    /**
     * Returns null both when the key is missing and when it maps to null.
     */
    fun get2(key: K?): V? {
        val index = if (key == null) indexOfNull() else indexOf(key.hashCode(), key)
        @Suppress("UNCHECKED_CAST")
        return if (index >= 0) array[(index shl 1) + 1] as V else null
    }

    /**
     * Returns the index of [key] among the entries with hash [hash], or the
     * bitwise complement of the position where it would be inserted.
     */
    fun indexOf(hash: Int, key: Any): Int {
        val N = size

        // Important fast case: if nothing is in here, nothing to look for.
        if (N == 0) {
            // -1 is the complement of 0, so an insert goes to the front.
            return -1
        }
        var index = AppUtils.binarySearch(N, hash, hashes)

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            // Left negative so put can take its complement as the insert position.
            return index
        }

        // If the key at the returned index matches, that's what we want.
        if (key == array[index shl 1]) {
            return index
        }

        // Search for a matching key after the index.
        var end = index + 1
        while (end < N && hashes[end] == hash) {
            if (key == array[end shl 1]) return end
            end++
        }

        // Search for a matching key before the index.
        index--
        while (index >= 0 && hashes[index] == hash) {
            if (key == array[index shl 1]) return index
            index--
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of the
        // hash chain to reduce the number of array entries that will
        // need to be copied when inserting.
        return end.inv()
    }

    /**
     * Returns the index of a null key.
     */
    fun indexOfNull(): Int {
        val N = size

        // Important fast case: if nothing is in here, nothing to look for.
        if (N == 0) {
            return -1
        }
        // Null keys are stored with hash 0, so they share a run with keys whose hashCode is 0.
        var index = AppUtils.binarySearch(N, 0, hashes)

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index
        }

        // If the key at the returned index matches, that's what we want.
        if (null == array[index shl 1]) {
            return index
        }

        // Search for a matching key after the index.
        var end = index + 1
        while (end < N && hashes[end] == 0) {
            if (null == array[end shl 1]) {
                return end
            }
            end++
        }

        // Search for a matching key before the index.
        index--
        while (index >= 0 && hashes[index] == 0) {
            if (null == array[index shl 1]) {
                return index
            }
            index--
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of the
        // hash chain to reduce the number of array entries that will
        // need to be copied when inserting.
        return end.inv()
    }

    fun put(key: K, value: V): V? {
        val n = size
        val hash: Int
        val index: Int
        if (key == null) {
            // Must match the 0 that indexOfNull searches for.
            hash = 0
            index = indexOfNull()
        } else {
            hash = key.hashCode()
            index = indexOf(hash, key)
        }
        // An existing key keeps its slot and size; only the value is replaced.
        if (index >= 0) {
            val finalIndex = index shl 1
            val old = array[finalIndex + 1]
            array[finalIndex + 1] = value
            @Suppress("UNCHECKED_CAST")
            return old as V
        }
        val newHashIndex = index.inv()
        if (n >= hashes.size) {
            // Capacity goes 4, then 8, then grows by half: 8 to 12, 12 to 18.
            val n2 = if (n >= 8) {
                n + (n shr 1)
            } else if (n >= 4) {
                8
            } else {
                4
            }
            hashes = hashes.copyOf(n2)
            array = array.copyOf(n2 shl 1)
            // A size change during copying means the map was modified concurrently.
            if (n != size) throw ConcurrentModificationException()
        }
        // Shifts later entries one slot right. Array offsets are doubled because each entry takes
        // two slots.
        if (newHashIndex < n) {
            hashes.copyInto(
                    hashes,                    // destination
                    newHashIndex + 1,          // destination offset
                    newHashIndex,              // start index
                    n)                         // end index
            array.copyInto(
                    array,                     // destination
                    (newHashIndex + 1) shl 1,  // destination offset
                    newHashIndex shl 1,        // start index
                    size shl 1)                // end index
        }
        // Rechecked so a concurrent change throws instead of overwriting an entry.
        if (n == size && newHashIndex < hashes.size) {
            hashes[newHashIndex] = hash
            array[newHashIndex shl 1] = key
            array[(newHashIndex shl 1) + 1] = value
            size++
        } else throw ConcurrentModificationException()
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exceptions thrown by the other map's lookups count as not equal.
        try {
            if (other is ArrayMap2<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val otherMap = other as ArrayMap2<Any?, Any?>
                val size: Int = size
                if (size != otherMap.size) {
                    return false
                }
                for (i in 0 until size) {
                    val key = array[i shl 1]
                    val mine = array[(i shl 1) + 1]
                    val theirs = otherMap.get2(key)
                    if (mine == null) {
                        // A null value matches only if the other map really holds the key, not if
                        // the key is absent.
                        if (theirs != null || !((if (key == null) otherMap.indexOfNull() else otherMap.indexOf(key.hashCode(), key)) >= 0)) {
                            return false
                        }
                    } else if (mine != theirs) {
                        return false
                    }
                }
            } else if (other is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val map = other as Map<Any?, Any?>
                if (size != map.size) {
                    return false
                }
                for (i in 0 until size) {
                    val key = array[i shl 1]
                    val mine = array[(i shl 1) + 1]
                    val theirs = map[key]
                    if (mine == null) {
                        if (theirs != null || !map.containsKey(key)) {
                            return false
                        }
                    } else if (mine != theirs) {
                        return false
                    }
                }
            } else {
                return false
            }
            return true
        } catch (ignored: NullPointerException) {
        } catch (ignored: ClassCastException) {
        }
        return false
    }

    override fun hashCode(): Int {
        val hashes = hashes
        val array: Array<Any?> = array
        var result = 0
        var i = 0
        var v = 1
        val s = size
        while (i < s) {
            val dataValue = array[v]
            val hashValue = hashes[i]

            // Same sum of key hash xor value hash as java.util.Map.hashCode, since hashes[i] holds
            // the key's hashCode (0 for null).
            result += hashValue xor (if (dataValue == null) 0 else dataValue.hashCode())
            i++
            v += 2
        }
        return result
    }

    override fun toString(): String {
        if (size <= 0) return "{}"
        val builder = StringBuilder(size * 28)
        builder.append('{')
        for (i in 0 until size) {
            if (i > 0) builder.append(", ")
            val key = array[i shl 1]
            // A map that holds itself is printed as "(this Map)" to avoid endless recursion.
            if (key !== this) builder.append(key) else builder.append("(this Map)")
            builder.append('=')
            val value = array[(i shl 1) + 1]
            if (value !== this) builder.append(value) else builder.append("(this Map)")
        }
        builder.append('}')
        return builder.toString()
    }
}
