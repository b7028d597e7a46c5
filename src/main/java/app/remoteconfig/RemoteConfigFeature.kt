/*
 * Pairs a feature name with its typed value, stored under the JSON keys featureType and
 * featureValue.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

data class RemoteConfigFeature(
    @SerializedName("featureType") val featureName: RemoteConfigFeatureName,
    @SerializedName("featureValue") val featureValue: RemoteConfigFeatureValue,
)
