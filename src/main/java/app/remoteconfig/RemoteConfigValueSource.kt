/*
 * Adapts the feature repository to a generic key-based config provider. A stored feature becomes
 * the ConfigValue matching its type tag, and a missing one becomes EmptyValue.
 */
package app.remoteconfig

import app.core.ConfigProvider
import app.core.ConfigValue
import domain.FeatureFlagApi

class RemoteConfigValueSource(private val repository: FeatureFlagApi) : ConfigProvider {
    override fun getConfigValue(key: String): ConfigValue {
        // A key with no enum entry resolves to UNKNOWN and reads whatever is stored under
        // "unknown".
        val feature = repository.getFeature(RemoteConfigFeatureName.fromKey(key))
        return if (feature != null) {
            when(feature.featureValue.type) {
                FeatureValueType.BOOLEAN -> {
                    // Each cast relies on the value's runtime class matching its type tag, as the
                    // fetcher and the cache restore arrange.
                    val value = feature.featureValue.value as Boolean
                    ConfigValue.BooleanValue(value)
                }
                FeatureValueType.INT -> {
                    val value = feature.featureValue.value as Int
                    ConfigValue.IntValue(value)
                }
                FeatureValueType.STRING -> {
                    val value = feature.featureValue.value as String
                    ConfigValue.StringValue(value)
                }
            }
        } else {
            ConfigValue.EmptyValue
        }
    }
}
