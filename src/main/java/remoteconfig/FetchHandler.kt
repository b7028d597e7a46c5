package remoteconfig

import android.content.SharedPreferences

/**
 * Fetches the remote config and keeps what the last fetch gave in [g]: its status (-1 done, 1
 * failed, 2 refused for now) and the time of the last one that succeeded.
 */
class FetchHandler(@JvmField val g: FetchMetadata) {

    /** The fetch metadata's preferences [a]; writes hold the lock [b]. */
    class FetchMetadata(@JvmField val a: SharedPreferences) {
        @JvmField
        val b = Any()
    }
}
