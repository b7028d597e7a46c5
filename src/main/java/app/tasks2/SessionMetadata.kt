package app.tasks2

import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * A crash-report session's custom key/value metadata (the crash reporter's own classes for it are
 * not public): the session's keys, each set marked when it has changes that BackgroundTask has not
 * yet written to the session's file.
 */
class SessionMetadata(val sessionId: String, val fileStore: MetadataFiles) {

    /** One set of keys, the user's or the internal ones, written to its own session file. */
    class SerializableKeys(val owner: SessionMetadata, val isInternal: Boolean) {
        /** The keys; the mark is set while they hold changes not yet written. */
        val keys = AtomicMarkableReference(KeyValues(), false)

        /** The write queued for these keys, cleared when it starts. */
        val pendingWrite = AtomicReference<Runnable?>(null)
    }

    /** Keys and their values; readers lock on this object. */
    class KeyValues {
        val entries: MutableMap<String, String> = HashMap()
    }
}
