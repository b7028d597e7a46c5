/*
 * Describes a configurable feature by its key, current value, description and type.
 */
package eu.normelio.module.feature.api

import app.core.ConfigValue

interface Feature {
    val key: String
    val value: ConfigValue
    val description: String
    val type: FeatureType
}
