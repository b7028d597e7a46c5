/*
 * Keeps the shared in-memory feature map, restores it from a JSON cache in preferences, and writes
 * it back after every change. Construction also sets CONFIG_STALE, so the next fetch ignores the
 * interval. appVersionCheckFlow starts every source and emits a running count each time one
 * delivers. Lookups read the map by the enum's key.
 */
package app.remoteconfig

import com.google.gson.Gson
import domain.FeatureFlagApi
import app.repository.AppPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import logging.Logger2

class RemoteConfigRepositoryImpl(
    private val sourceList: ConfigSourceList,
    private val configFeatures: HashMap<String, RemoteConfigFeature>,
    private val preferences: AppPreferences
) : FeatureFlagApi {

    /**
     * Counts deliveries for the repository's whole lifetime, so a later collector's first emission
     * continues from the earlier total.
     */
    private var updateCount: Int = 0

    init {
        val remoteConfigFeatureString = preferences.getString(REMOTE_CONFIGS)
        Logger2.instance.log("RemoteConfigFeature Gson str :  " + remoteConfigFeatureString)
        // Restore from the cache
        if (!remoteConfigFeatureString.isNullOrEmpty()) {
            val remoteConfigFeatures = Gson()
                .fromJson(
                    remoteConfigFeatureString,
                    Array<RemoteConfigFeature>::class.java
                )
            remoteConfigFeatures.forEach { feature ->
                if (feature.featureName != null) {
                    val value = feature.featureValue.value
                    // Restored entries are re-keyed by their enum key, so all cached UNKNOWN
                    // entries collapse into one.
                    configFeatures[feature.featureName.getKey()] =
                        if (feature.featureValue.type == FeatureValueType.INT && value is Number && value !is Int) {
                            RemoteConfigFeature(
                                feature.featureName,
                                RemoteConfigFeatureValue(FeatureValueType.INT, value.toInt())
                            )
                        } else {
                            feature
                        }
                }
            }
        }

        preferences.putBoolean(
            "CONFIG_STALE",
            true
        )

        // This runs after the restore, so cached values of these two flags are replaced by false
        // until a source delivers again.
        putDefaultFeature(RemoteConfigFeatureName.APP_VERSION_DEPRECATED)
        putDefaultFeature(RemoteConfigFeatureName.APP_VERSION_SOFT_DEPRECATED)
        saveFeatures()
    }

    override fun appVersionCheckFlow(): Flow<Int> = callbackFlow {
        sourceList.sources.forEach {
            it.load(object : ConfigCallback {
                override fun onConfigsLoaded(configs: HashMap<String, RemoteConfigFeature>) {
                    // Source entries keep their raw keys, so an unmatched key is stored but
                    // getFeature cannot reach it until a restart re-keys it.
                    configFeatures.putAll(configs)
                    saveFeatures()
                    trySend(++updateCount)
                }
            })
        }
        // Keeps the flow open so that later deliveries can still be sent.
        awaitClose { }
    }

    override fun sendbirdAppId(): String {
        val feature = getFeature(RemoteConfigFeatureName.SENDBIRD_APP_ID)
        // Only a STRING entry is returned; a missing or differently typed entry falls through to
        // the fallback below.
        if (feature != null && feature.featureValue.type == FeatureValueType.STRING) {
            return feature.featureValue.value as String
        }
        return ""
    }

    override fun getFeature(remoteConfigFeatureName: RemoteConfigFeatureName): RemoteConfigFeature? {
        return configFeatures[remoteConfigFeatureName.getKey()]
    }

    private fun saveFeatures() {
        // Only the values are written; their keys are rebuilt from each feature's name when the
        // cache is restored.
        val remoteConfigFeatureString =
            Gson().toJson(configFeatures.values.toTypedArray(), Array<RemoteConfigFeature>::class.java)
        Logger2.instance.log("Gson remote configs :  $remoteConfigFeatureString")
        preferences.putString(REMOTE_CONFIGS, remoteConfigFeatureString)
    }

    private fun putDefaultFeature(e: RemoteConfigFeatureName) {
        val remoteConfigFeature =
            RemoteConfigFeature(
                RemoteConfigFeatureName.fromKey(e.getKey()),
                RemoteConfigFeatureValue(FeatureValueType.BOOLEAN, false)
            )
        Logger2.instance.log("RemoteConfigFeature set $remoteConfigFeature")
        configFeatures[e.getKey()] = remoteConfigFeature
    }

    companion object {
        const val REMOTE_CONFIGS = "remote_configs"
    }

}
