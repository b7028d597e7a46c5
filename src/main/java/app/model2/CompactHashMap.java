/*
 * Implements a Map over parallel keys, values and entries arrays, filled densely from index 0 to
 * size-1, with a bucket table indexed by the low bits of AppUtils.hashObject. Each entries slot
 * packs the key's hash bits above the current mask with a 1-based link to the next entry of the
 * same bucket below it, where 0 ends the chain. The arrays are allocated on the first put, sized
 * by the expected count that metadata holds until then, and removal moves the last entry into the
 * freed slot to keep them dense. Once a put meets a chain of nine or more entries, all pairs move
 * into a LinkedHashMap kept in table, and get, put, remove, containsKey, containsValue and size
 * forward to it from then on.
 */
package app.model2;

import androidx.compose.ui.platform.h2_2;
import common.EmptyDialogListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import app.util.AppUtils;

public final class CompactHashMap extends AbstractMap implements Serializable {
  // Returned by removeValue when the key is not present.
  public static final Object ABSENT = new Object();

  public transient Object table; // the hash table array, or a Map delegate after too many collisions
  /**
   * Slot i describes keys[i] and values[i]: it holds the hash bits above the mask, and in the bits
   * under the mask the 1-based index of the next entry in the same bucket, or 0 at the end of the
   * chain.
   */
  public transient int[] entries;

  /**
   * Keys and values at the same index form one pair; only indices below size are in use, and slots
   * past it are kept null.
   */
  public transient Object[] keys;
  public transient Object[] values;

  public transient int size; // number of entries held in the arrays

  /**
   * Each view is built on first request and then reused.
   */
  public transient KeySetView keySetView;
  public transient CollectionEventSource entrySetView;
  public transient ValuesView valuesView;

  // Low 5 bits: log2 of the hash table size; upper bits: modification count.
  // Before allocation it holds the expected size.
  public transient int metadata = Math.min(Math.max(12, 1), 1073741823);

  /**
   * Returns the map held in table once the collision limit has switched storage over, and null
   * while table holds a primitive bucket array or is still unallocated.
   */
  public final Map delegateOrNull() {
    Object table = this.table;
    if (table instanceof Map) {
      return (Map) table;
    }
    return null;
  }

  /** Moves the last entry into the slot at {@code dstIndex}, fixing up the hash chain. */
  public final void moveLastEntry(int dstIndex, int mask) {
    Object table = this.table;
    int[] entries = this.entries;
    Object[] keys = this.keys;
    Object[] values = this.values;
    // size() still counts the entry being removed, because removeValue decrements size only after
    // this call, so srcIndex is the last used slot.
    int srcIndex = size() - 1;
    // When the freed slot is not the last, the last pair is copied into it and its old slot is
    // cleared, which keeps the arrays dense.
    if (dstIndex < srcIndex) {
      Object key = keys[dstIndex] = keys[srcIndex];
      values[dstIndex] = values[srcIndex];
      keys[srcIndex] = null;
      values[srcIndex] = null;
      entries[dstIndex] = entries[srcIndex];
      entries[srcIndex] = 0;
      // The moved key's bucket is found again from its hash so that the link holding srcIndex+1
      // can be repointed at dstIndex+1.
      int tableIndex = AppUtils.hashObject(key) & mask;
      int next = h2_2.L(tableIndex, table);
      int srcNext = srcIndex + 1;
      // If the bucket head is not the moved entry, the chain is walked until an entry links to
      // srcNext; links are 1-based, so next is decremented before indexing entries.
      if (next != srcNext) {
        int entry;
        while (true) {
          next--;
          entry = entries[next];
          int nextIndex = entry & mask;
          if (nextIndex == srcNext) {
            break;
          }
          next = nextIndex;
        }
        // Only the link bits are replaced with dstIndex+1; that entry's hash bits are kept.
        entries[next] = dstIndex + 1 & mask | entry & ~mask;
        return;
      }
      // The moved entry was the bucket head, so the head itself is repointed.
      h2_2.O(tableIndex, dstIndex + 1, table);
      return;
    }
    // Otherwise dstIndex is the last slot, and clearing it is enough.
    keys[dstIndex] = null;
    values[dstIndex] = null;
    entries[dstIndex] = 0;
  }

  @Override
  public final void clear() {
    // Before the first put nothing is allocated, so there is nothing to clear.
    if (isUninitialized()) {
      return;
    }
    // Adding 32 bumps the modification count held above the low five bits and leaves the table
    // size untouched.
    metadata += 32;
    Map delegate = delegateOrNull();
    if (delegate != null) {
      // size() is read while the delegate still holds its entries, so the next allocation expects
      // at least that many pairs (minimum 3); setting table to null makes the next put allocate
      // fresh arrays.
      metadata = Math.min(Math.max(size(), 3), 1073741823);
      delegate.clear(); // invalidate any iterators left over!
      table = null;
      size = 0;
    } else {
      Arrays.fill(keys, 0, size, null);
      Arrays.fill(values, 0, size, null);
      // The table may be a byte, short or int array, so it is zeroed with the matching fill; a
      // zero bucket counts as empty wherever it is read.
      Object table = this.table;
      if (table instanceof byte[]) {
        Arrays.fill((byte[]) table, (byte) 0);
      } else if (table instanceof short[]) {
        Arrays.fill((short[]) table, (short) 0);
      } else {
        Arrays.fill((int[]) table, 0);
      }
      Arrays.fill(entries, 0, size, 0);
      size = 0;
    }
  }

  @Override
  public final boolean containsKey(Object key) {
    Map delegate = delegateOrNull();
    return (delegate != null) ? delegate.containsKey(key) : indexOf(key) != -1;
  }

  @Override
  public final boolean containsValue(Object value) {
    Map delegate = delegateOrNull();
    if (delegate != null) {
      return delegate.containsValue(value);
    }
    // Without a delegate, the used slots are scanned linearly and compared with
    // EmptyDialogListener.equal.
    for (int i = 0; i < size; i++) {
      if (EmptyDialogListener.equal(value, values[i])) {
        return true;
      }
    }
    return false;
  }

  public final boolean isUninitialized() {
    return table == null;
  }

  @Override
  public final Set entrySet() {
    return (entrySetView != null) ? entrySetView : (entrySetView = (new CollectionEventSource(
        this)));
  }

  /**
   * Returns the array index of key, or -1 when it is absent or nothing is allocated; callers check
   * for a delegate first.
   */
  public final int indexOf(Object key) {
    if (isUninitialized()) {
      return -1;
    }
    int hash = AppUtils.hashObject(key);
    // Example: low metadata bits of 4 give mask 15, so a hash of 0x1234 selects bucket 4 and must
    // match the prefix 0x1230 in an entry word before equality is tested.
    int mask = (1 << (metadata & 31)) - 1;
    int next = h2_2.L(hash & mask, table);
    if (next == 0) {
      return -1;
    }

    int hashPrefix = hash & ~mask;
    int ret = -1;
    do {
      int entryIndex = next - 1;
      int entry = entries[entryIndex];
      // Comparing the stored hash bits first skips the equality call for entries whose hash
      // differs above the mask.
      if ((entry & ~mask) == hashPrefix && EmptyDialogListener.equal(key, keys[entryIndex])) {
        ret = entryIndex;
        break;
      }
      next = entry & mask;
    } while (next != 0);
    return ret;
  }

  /** Rehashes all entries into a new table of {@code newCapacity} buckets and returns its mask. */
  public final int resizeTable(int oldMask, int newCapacity, int targetHash, int targetEntryIndex) {
    // The entry being added is linked into the new table first, and put writes its entries word
    // afterwards.
    Object newTable = h2_2.M(newCapacity);
    int newMask = newCapacity - 1;
    if (targetEntryIndex != 0) {
      h2_2.O(targetHash & newMask, targetEntryIndex + 1, newTable);
    }
    Object oldTable = this.table;
    int[] entries = this.entries;
    for (int oldTableIndex = 0; oldTableIndex <= oldMask; oldTableIndex++) {
      int oldEntry;
      for (int oldNext = h2_2.L(oldTableIndex, oldTable); oldNext != 0; oldNext = oldEntry & oldMask) {
        int entryIndex = oldNext - 1;
        oldEntry = entries[entryIndex];
        // The full hash is rebuilt from the bits stored above oldMask plus the old bucket index,
        // which equals the hash's low bits; each entry is then pushed onto the head of its new
        // bucket.
        int hash = ~oldMask & oldEntry | oldTableIndex;
        int newTableIndex = hash & newMask;
        int newNext = h2_2.L(newTableIndex, newTable);
        h2_2.O(newTableIndex, oldNext, newTable);
        entries[entryIndex] = ~newMask & hash | newNext & newMask;
      }
    }
    this.table = newTable;
    // Stores log2 of the new bucket count in the low five bits and keeps the modification count;
    // newMask 63 gives 6.
    metadata = 32 - Integer.numberOfLeadingZeros(newMask) & 0x1f | metadata & ~0x1f;
    return newMask;
  }

  @Override
  public final Object get(Object key) {
    Map delegate = delegateOrNull();
    if (delegate != null) {
      return delegate.get(key);
    }
    int index = indexOf(key);
    if (index == -1) {
      return null;
    }
    return values[index];
  }

  @Override
  public final boolean isEmpty() {
    return size() == 0;
  }

  /**
   * Returns ABSENT rather than null for a missing key, so that a stored null value can be told
   * apart; remove maps ABSENT back to null.
   */
  public final Object removeValue(Object key) {
    if (isUninitialized()) {
      return ABSENT;
    }
    int mask = (1 << (metadata & 31)) - 1;
    int index = h2_2.J(key, null, mask, table, entries, keys, null);
    if (index == -1) {
      return ABSENT;
    }
    Object oldValue = values[index];
    // The last entry fills the freed slot before size shrinks, because moveLastEntry relies on the
    // old size.
    moveLastEntry(index, mask);
    size--;
    metadata += 32;
    return oldValue;
  }

  @Override
  public final Set keySet() {
    return (keySetView != null) ? keySetView : (keySetView = new KeySetView(this));
  }

  @Override
  public final Object put(Object key, Object value) {
    if (isUninitialized()) {
      if (!isUninitialized()) {
        throw new IllegalStateException("Arrays already allocated");
      }
      // Before allocation, metadata holds the expected entry count. With the default 12, max is
      // 13, which rounds up to 16 buckets; the low metadata bits become 4 and the arrays get
      // length 12.
      int expectedSize = this.metadata;
      int max = Math.max(expectedSize + 1, 2);
      int tableSize = Integer.highestOneBit(max);
      if (max > (int) (double) tableSize) {
        tableSize += tableSize;
        if (tableSize <= 0) {
          tableSize = 1073741824;
        }
      }
      int buckets = Math.max(4, tableSize);
      this.table = h2_2.M(buckets);
      this.metadata = 32 - Integer.numberOfLeadingZeros(buckets - 1) & 0x1f | this.metadata & ~0x1f;
      this.entries = new int[expectedSize];
      this.keys = new Object[expectedSize];
      this.values = new Object[expectedSize];
    }
    Map delegate = delegateOrNull();
    if (delegate != null) {
      return delegate.put(key, value);
    }
    int[] entries = this.entries;
    Object[] keys = this.keys;
    Object[] values = this.values;
    int newEntryIndex = this.size;
    int newSize = newEntryIndex + 1;
    int hash = AppUtils.hashObject(key);
    int mask = (1 << (this.metadata & 31)) - 1;
    int tableIndex = hash & mask;
    int next = h2_2.L(tableIndex, this.table);
    // An empty bucket takes the new entry, 1-based, as its head unless the table has to grow.
    if (next == 0) {
      // The table grows once the entry count would exceed the mask: fourfold below 32 buckets and
      // twofold after that. For mask 15, the 16th entry moves the table to 64 buckets.
      if (newSize > mask) {
        mask = resizeTable(mask, (mask + 1) * (mask < 32 ? 4 : 2), hash, newEntryIndex);
      } else {
        h2_2.O(tableIndex, newSize, this.table);
      }
    } else {
      int prefixMask = ~mask;
      int hashPrefix = hash & prefixMask;
      int bucketLength = 0;
      int entryIndex;
      int entryPrefix;
      // A matching key has its value replaced, and the old value is returned without changing size
      // or the modification count.
      do {
        entryIndex = next - 1;
        int entry = entries[entryIndex];
        entryPrefix = entry & prefixMask;
        if (entryPrefix == hashPrefix && EmptyDialogListener.equal(key, keys[entryIndex])) {
          Object oldValue = values[entryIndex];
          values[entryIndex] = value;
          return oldValue;
        }
        next = entry & mask;
        bucketLength++;
      } while (next != 0);
      // bucketLength counts the entries already in the chain, so the tenth key landing in one
      // bucket triggers the switch.
      if (bucketLength >= 9) {
        // Too many collisions in one bucket: switch to a LinkedHashMap delegate.
        int currentMask = (1 << (this.metadata & 31)) - 1;
        // Pairs are copied in array order; the arrays are then dropped, so later calls find a Map
        // in table.
        Map newDelegate = new LinkedHashMap(currentMask + 1, 1.0F);
        int i = 0;
        if (isEmpty()) {
          i = -1;
        }
        while (i >= 0) {
          newDelegate.put(this.keys[i], this.values[i]);
          i++;
          if (i < this.size) {
            continue;
          }
          i = -1;
        }
        this.table = newDelegate;
        this.entries = null;
        this.keys = null;
        this.values = null;
        this.metadata += 32;
        return newDelegate.put(key, value);
      }
      if (newSize > mask) {
        mask = resizeTable(mask, (mask + 1) * (mask < 32 ? 4 : 2), hash, newEntryIndex);
      } else {
        // The new entry is appended after the chain's last entry, whose link bits were 0.
        entries[entryIndex] = entryPrefix | newSize & mask;
      }
    }
    int length = this.entries.length;
    if (newSize > length) {
      // The backing arrays grow by about half and the length is kept odd: 12 becomes 12 + 6 = 18,
      // and then | 1 gives 19, capped at 1073741823.
      int newCapacity = Math.min(1073741823, Math.max(1, length >>> 1) + length | 1);
      if (newCapacity != length) {
        this.entries = Arrays.copyOf(this.entries, newCapacity);
        this.keys = Arrays.copyOf(this.keys, newCapacity);
        this.values = Arrays.copyOf(this.values, newCapacity);
      }
    }
    // The new entry's word holds its hash bits and a zero link, which makes it the end of its
    // chain.
    this.entries[newEntryIndex] = ~mask & hash;
    this.keys[newEntryIndex] = key;
    this.values[newEntryIndex] = value;
    this.size = newSize;
    this.metadata += 32;
    return null;
  }

  @Override
  public final Object remove(Object key) {
    Map delegate = delegateOrNull();
    if (delegate != null) {
      return delegate.remove(key);
    }
    Object oldValue = removeValue(key);

    return oldValue == ABSENT ? null : oldValue;
  }

  @Override
  public final int size() {
    Map delegate = delegateOrNull();
    return (delegate != null) ? delegate.size() : size;
  }

  @Override
  public final Collection values() {
    return (valuesView != null) ? valuesView : (valuesView = new ValuesView(this));
  }

  /**
   * All the state is transient, so the pairs are written by hand: first the count, then each key
   * and value, taken from the delegate or from the arrays in index order.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException {
    stream.defaultWriteObject();
    stream.writeInt(size());
    Map delegate = delegateOrNull();
    if (delegate != null) {
      for (Object o : delegate.entrySet()) {
        Map.Entry e = (Map.Entry) o;
        stream.writeObject(e.getKey());
        stream.writeObject(e.getValue());
      }
    } else {
      for (int i = 0; i < size; i++) {
        stream.writeObject(keys[i]);
        stream.writeObject(values[i]);
      }
    }
  }

  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    stream.defaultReadObject();
    int count = stream.readInt();
    // Before allocation metadata holds the expected size.
    metadata = Math.min(Math.max(count, 1), 1073741823);
    for (int i = 0; i < count; i++) {
      Object key = stream.readObject();
      Object value = stream.readObject();
      put(key, value);
    }
  }
}
