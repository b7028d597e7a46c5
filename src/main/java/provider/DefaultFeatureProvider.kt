package provider

import app.core.AppBootstrap
import app.core.ConfigValue
import eu.normelio.module.feature.api.FeatureProvider

/**
 * The features' values as the app's config provider (remote config, set by NormeLioApplication)
 * holds them; before it is set, or for a key it does not know, the feature keeps its default.
 */
class DefaultFeatureProvider : FeatureProvider {
    override fun provide(key: String): ConfigValue =
        AppBootstrap.configProvider?.getConfigValue(key) ?: ConfigValue.EmptyValue
}
