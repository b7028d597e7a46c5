/*
 * Checks the kill flags built on a remote-config repository that has one fetcher source. A hard
 * kill cached in preferences from a previous launch is not reported at start. Once the fetched
 * values come through, the flags and the chat app id follow them. The test collects configChanges
 * on an unconfined coroutine while the main looper is idled, so the fetch result is seen before
 * the flags are read again.
 */
package usecase

import android.os.Looper
import app.remoteconfig.ConfigSource
import app.remoteconfig.ConfigSourceList
import app.remoteconfig.RemoteConfigFetcher
import app.remoteconfig.RemoteConfigRepositoryImpl
import app.repository.AppPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** S6: the update dialogs follow the remote-config values (KillStatusCollector asks these). */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigUseCaseTest {

    @Test
    fun killFlagsStartOffOnEachLaunchThenFollowTheFetchedBooleansOnly() {
        val prefs = Prefs()
        // A cached hard kill from the last launch does not survive the start.
        prefs.putString(
            RemoteConfigRepositoryImpl.REMOTE_CONFIGS,
            """[{"featureType":"APP_VERSION_DEPRECATED","featureValue":{"type":"BOOLEAN","value":true}}]""",
        )
        val remote = FirebaseRemoteConfig()
        // Both kill keys are set, one to "TRUE" and one to "1", so the assertions below tell a
        // boolean value apart from a numeric one.
        remote.setFetchedValues(
            mapOf("app_version_deprecated" to "TRUE", "app_version_soft_deprecated" to "1", "sendbird_app_id" to "app-1"),
        )
        val useCase = FeatureFlagRepositoryImpl(
            RemoteConfigRepositoryImpl(ConfigSourceList(arrayOf<ConfigSource>(RemoteConfigFetcher(remote, prefs))), HashMap(), prefs),
        )
        assertFalse(useCase.isHardKill())

        val changes = ArrayList<Int>()
        // Unconfined starts the collector at once on this thread, so it is subscribed before the
        // looper is idled.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { useCase.configChanges().collect { changes.add(it) } }
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling ends the collection, so changes holds only what arrived during the idle.
        job.cancel()

        assertEquals(listOf(1), changes)
        assertTrue(useCase.isHardKill())
        // "1" is read as a number, and a feature that is not a boolean counts as off.
        assertFalse(useCase.isSoftKill())
        assertEquals("app-1", useCase.getSendbirdAppId())
    }

    /** The app's preferences store, in memory. */
    private class Prefs : AppPreferences {
        /**
         * The same in-memory store as in the account test: a missing or mistyped value reads as
         * false or null.
         */
        val values = HashMap<String?, Any?>()
        override fun savePersonalInfo(personalInfo: Any?) { values["info"] = personalInfo }
        override fun loadPersonalInfo(): Any? = values["info"]
        override fun getBoolean(key: String?) = values[key] as? Boolean ?: false
        override fun getString(key: String?) = values[key] as? String
        override fun putBoolean(key: String?, value: Boolean) { values[key] = value }
        override fun putString(key: String?, value: String) { values[key] = value }
    }
}
