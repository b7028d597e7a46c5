package app.worker

import android.content.SharedPreferences

/**
 * The remote config fetch side with its metadata client: the preferences that keep the fetch
 * settings, written under the client's lock (BackgroundTask kind 1).
 */
class RemoteConfigFetcher(val metadataClient: MetadataClient) {

    class MetadataClient(val frcMetadata: SharedPreferences) {
        val frcInfoLock = Any()
    }
}
