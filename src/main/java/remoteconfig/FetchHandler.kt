package remoteconfig

import android.content.SharedPreferences

/**
 * Fetches the remote config and keeps what the last fetch gave in [metadata]: its status (-1 done, 1
 * failed, 2 refused for now) and the time of the last one that succeeded.
 */
class FetchHandler(@JvmField val metadata: FetchMetadata) {

    /** The fetch metadata's preferences [preferences]; writes hold the lock [lock]. */
    class FetchMetadata(@JvmField val preferences: SharedPreferences) {
        @JvmField
        val lock = Any()
    }
}
