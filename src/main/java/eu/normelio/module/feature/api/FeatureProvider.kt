/*
 * Supplies a config value per feature key; FeatureManager treats EmptyValue as absent.
 */
package eu.normelio.module.feature.api

import app.core.ConfigValue

interface FeatureProvider {
    fun provide(key: String): ConfigValue
}
