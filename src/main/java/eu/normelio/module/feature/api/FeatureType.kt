/*
 * Marks a feature as normal or experimental when it is registered.
 */
package eu.normelio.module.feature.api

enum class FeatureType {
    NORMAL,
    EXPERIMENTAL
}
