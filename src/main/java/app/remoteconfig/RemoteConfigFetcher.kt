/*
 * Fetches Firebase Remote Config values, activates them and turns every activated key into a typed
 * feature for a callback. The constructor sets a 12-hour minimum fetch interval. load bypasses
 * that interval when the current setting is zero or the CONFIG_STALE preference is set. After a
 * successful fetch, each value is classified and the whole map goes to the listener once. A failed
 * fetch produces no callback.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.repository.AppPreferences
import logging.Logger2
import java.util.concurrent.TimeUnit

class RemoteConfigFetcher constructor(
    internal val remoteConfig: FirebaseRemoteConfig,
    internal val preferences: AppPreferences
) : ConfigSource {

    init {
        val duration = TimeUnit.HOURS.toSeconds(12)
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(duration)
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    override fun load(listener: ConfigCallback) {
        val shouldFetch = remoteConfig.info.configSettings.minimumFetchIntervalInSeconds == 0L ||
                preferences.getBoolean("CONFIG_STALE")

        val minimumFetchSeconds = if(shouldFetch) {
            0L
        } else {
            TimeUnit.HOURS.toSeconds(12)
        }

        Logger2.instance.log("Fetch")
        remoteConfig.fetch(minimumFetchSeconds)
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) return@addOnCompleteListener
                // Collect the activated values and hand them to the listener
                remoteConfig.activate().addOnCompleteListener {
                    val configs = HashMap<String, RemoteConfigFeature>()
                    remoteConfig.all.forEach { (key, value) ->
                        val raw = value.asString()
                        // Boolean is checked first, so "TRUE" becomes BOOLEAN true, "42" becomes
                        // INT 42, and "4.2" or "yes" stays STRING.
                        val featureValue = when {
                            raw.equals("true", true) || raw.equals("false", true) ->
                                RemoteConfigFeatureValue(FeatureValueType.BOOLEAN, raw.toBoolean())
                            raw.toIntOrNull() != null ->
                                RemoteConfigFeatureValue(FeatureValueType.INT, raw.toInt())
                            else -> RemoteConfigFeatureValue(FeatureValueType.STRING, raw)
                        }
                        // Entries are keyed by the raw key, so keys with no enum entry stay
                        // separate here even though each is named UNKNOWN.
                        configs[key] = RemoteConfigFeature(RemoteConfigFeatureName.fromKey(key), featureValue)
                    }
                    listener.onConfigsLoaded(configs)
                }
            }
    }
}
