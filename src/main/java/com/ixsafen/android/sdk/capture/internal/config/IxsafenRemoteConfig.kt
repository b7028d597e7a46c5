package com.ixsafen.android.sdk.capture.internal.config

/** The SDK's remote settings as its parts read them: the features the service turned on or off. */
interface IxsafenRemoteConfig {
    val features: Map<String, Boolean>
}
