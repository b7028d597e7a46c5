package eu.normelio.module.feature.api

import app.core.ConfigValue
import eu.normelio.module.feature.impl.FeatureImpl

class FeatureManager(private val provider: FeatureProvider) {

    private val features: MutableMap<String, Feature> = mutableMapOf()

    /**
     * Registers a new feature.
     * @param key (String): The unique key of the feature. It can be used to access the value of the feature.
     * @param default (ConfigValue): The default value of the feature. Used as fallback
     * @param featureType (FeatureType): Specify If the Feature is experimental or not.
     */
    internal fun register(key: String, default: ConfigValue, featureType: FeatureType) =
        FeatureImpl(
            key = key,
            provideValue = {
                provider.provide(key).let { value ->
                    if (value == ConfigValue.EmptyValue) {
                        default
                    } else {
                        value
                    }
                }
            },
            type = featureType
        ).also {
            // Registering an existing key replaces the earlier entry in this map.
            features[key] = it
        }

    /**
     * Gives one "key: feature" line per registered feature.
     */
    override fun toString(): String = features.entries.joinToString("\n") { (key, feature) -> "$key: $feature" }
}
