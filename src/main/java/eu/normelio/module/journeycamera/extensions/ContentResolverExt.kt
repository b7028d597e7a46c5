/*
 * Wraps a lambda in a ContentObserver registered for a Uri and its descendants, and returns the
 * observer so it can later be unregistered.
 */
package eu.normelio.module.journeycamera.extensions

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri

fun ContentResolver.registerObserver(
    uri: Uri,
    observer: (selfChange: Boolean) -> Unit
): ContentObserver {
    val contentObserver = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            observer(selfChange)
        }
    }
    registerContentObserver(uri, true, contentObserver)
    return contentObserver
}
