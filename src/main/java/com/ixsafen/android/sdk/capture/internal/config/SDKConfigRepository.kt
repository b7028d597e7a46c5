package com.ixsafen.android.sdk.capture.internal.config

import com.ixsafen.api.client.data.SdkConfiguration

/** Fetches the SDK's configuration from the service; each one fetched replaces the remote config's values. */
class SDKConfigRepository(val remoteConfig: MutableIxsafenRemoteConfig) {

    companion object {
        /** A configuration the service sent (kind 2 of app.capture.DispatchingCallback): the remote config takes it, and it is handed on. */
        @JvmStatic
        fun onSdkConfiguration(repository: SDKConfigRepository, configuration: SdkConfiguration): SdkConfiguration {
            repository.remoteConfig.updateFromSdkConfiguration(configuration)
            return configuration
        }
    }
}
