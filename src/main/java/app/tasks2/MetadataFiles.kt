package app.tasks2

import com.google.firebase.crashlytics.internal.persistence.FileStore
import java.io.File
import java.nio.charset.Charset

/** Where a session's metadata files lie: the crash reporter's session folders of [storage]. */
class MetadataFiles(val storage: FileStore) {
    companion object {
        val UTF_8: Charset = Charsets.UTF_8

        /** Deletes [file] if it is there; a failure is ignored. */
        fun deleteQuietly(file: File) {
            if (file.exists()) {
                file.delete()
            }
        }
    }
}
