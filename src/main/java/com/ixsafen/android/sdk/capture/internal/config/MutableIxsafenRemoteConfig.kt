package com.ixsafen.android.sdk.capture.internal.config

import com.ixsafen.api.client.data.SdkConfiguration

/** The SDK's remote settings, replaced by each configuration the service sends. */
class MutableIxsafenRemoteConfig : IxsafenRemoteConfig {
    override var features: Map<String, Boolean> = emptyMap()
        private set

    fun updateFromSdkConfiguration(configuration: SdkConfiguration?) {
        if (configuration == null) return
        features = configuration.sdkFeatures
    }
}
