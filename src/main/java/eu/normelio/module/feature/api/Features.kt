package eu.normelio.module.feature.api

import app.core.ConfigValue

/**
 * A class representing a collection of features that can be used to configure the behavior of the application.
 *
 */
open class Features {

    /**
     * Every Features instance registers into the same shared manager.
     */
    private val featureManager: FeatureManager by lazy { featureManagerInstance }

    /**
     * Creates an experimental feature with the given [key] and default value.
     *
     * @param key The key of the experimental feature.
     * @param defaultValue The default value of the experimental feature.
     * @return A [Feature] instance representing the experimental feature.
     */
    fun experimental(key: String, description: String, defaultValue: Boolean): Feature =
        featureManager.register(key, ConfigValue.BooleanValue(defaultValue), FeatureType.EXPERIMENTAL).also {
            // The description is set after registration. feature() never sets one.
            it.description = description
        }

    /**
     * Creates a feature with the given [key] and default value.
     *
     * @param key The key of the feature.
     * @param defaultValue The default value of the feature.
     * @return A [Feature] instance representing the feature.
     */
    fun feature(key: String, defaultValue: Boolean): Feature {
        return featureManager.register(key, ConfigValue.BooleanValue(defaultValue), FeatureType.NORMAL)
    }
}
