package storage

import android.content.SharedPreferences
import sendbird.prefs.PreferenceStore

/**
 * The chat SDK's local-cache settings (the channel changelog's base timestamp, ...), kept apart
 * from the session store; ConnectionHelper.init opens it, and logout clears it.
 */
object LocalCachePreferences : PreferenceStore {
    /** Read as a property by the collections; getPreferences() is the store's own accessor. */
    @get:JvmName("sharedPreferences")
    var preferences: SharedPreferences? = null

    override fun getPreferences(): SharedPreferences? = preferences
}
