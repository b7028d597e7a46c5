package com.ixsafen.api.client.data

import com.google.gson.annotations.SerializedName

/** The SDK settings that the identity-check service sends: feature flags by name. */
class SdkConfiguration(
    @SerializedName("sdk_features")
    val sdkFeatures: Map<String, Boolean> = emptyMap()
)
