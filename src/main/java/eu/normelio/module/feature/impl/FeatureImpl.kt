/*
 * Wraps a key, type and value supplier as a Feature, with the description defaulting to a dash.
 */
package eu.normelio.module.feature.impl

import app.core.ConfigValue
import eu.normelio.module.feature.api.Feature
import eu.normelio.module.feature.api.FeatureType

internal class FeatureImpl(
    override val key: String,
    override val type: FeatureType,
    private val provideValue: () -> ConfigValue,
    override var description: String = "-",
) : Feature {

    /**
     * The supplier is called on every read, so the value is never cached here.
     */
    override val value: ConfigValue
        get() = provideValue()
}
