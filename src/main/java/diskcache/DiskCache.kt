/*
 * Adapts a DiskLruCache to the Cache interface for string keys. Edit and get both turn a key into
 * the underlying cache key through the same i_2.a_2 chain with "SHA-256", so they address the same
 * entry, and they wrap what comes back in Editor or Snapshot, passing null through.
 */
package diskcache

import ux.a0_2
import ux.i_2
import ux.l_2
import ux.u_2
import ww.b_2

class DiskCache(
    maxSize: Long,
    directory: a0_2,
    fileSystem: u_2,
    dispatcher: b_2
) : Cache {
    val fileSystem: l_2 = fileSystem

    val cache = DiskLruCache(fileSystem, directory, dispatcher, maxSize)

    override fun fileSystem() = fileSystem

    override fun edit(key: String) = cache.edit(i_2.a_2.c(key).e("SHA-256").g())?.let { Editor(it) }

    override fun get(key: String) = cache[i_2.a_2.c(key).e("SHA-256").g()]?.let { Snapshot(it) }

    class Editor(val entry: DiskLruCache.Editor) {
        fun abort() {
            // Ends the edit with success set to false; commitAndOpenSnapshot instead commits and
            // returns a Snapshot, or null when none comes back.
            entry.done(success = false)
        }

        fun commitAndOpenSnapshot() = entry.commitAndGet()?.let { Snapshot(it) }

        fun newSink(): a0_2 = entry.open(index = 1)

        fun newSource(): a0_2 = entry.open(index = 0)
    }

    class Snapshot(val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {
        override fun openEditor() = snapshot.closeAndEdit()?.let { Editor(it) }

        override fun close() {
            snapshot.close()
        }

        /**
         * Slot 1 is read as the body and slot 0 as metadata, the same indexes that Editor opens
         * for its sink and source.
         */
        override fun bodySource() = snapshot.getSource(1)

        override fun metadataSource() = snapshot.getSource(0)
    }
}
