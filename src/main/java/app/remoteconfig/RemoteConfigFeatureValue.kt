/*
 * Holds a feature value whose runtime class is expected to follow the type tag: Boolean, Int or
 * String.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

data class RemoteConfigFeatureValue(
    @SerializedName("type") val type: FeatureValueType,
    @SerializedName("value") var value: Any
)
