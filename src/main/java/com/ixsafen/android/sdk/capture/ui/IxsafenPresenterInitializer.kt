package com.ixsafen.android.sdk.capture.ui

import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig

/**
 * The capture SDK's set-up before its first screen: it starts the screens with its remote
 * configuration once the configuration's fetch is done, and ends with an [InitializerResult].
 */
class IxsafenPresenterInitializer {
    sealed class InitializerResult {
        object Success : InitializerResult()
        class Failure(val error: Throwable) : InitializerResult()
    }

    companion object {
        /**
         * The fetch ended, fetched or not (kind 5 of app.capture.DispatchingCallback): the
         * screens go on with [config], which keeps its defaults when nothing was fetched.
         */
        @JvmStatic
        fun b(config: IxsafenRemoteConfig, @Suppress("UNUSED_PARAMETER") fetched: Boolean): IxsafenRemoteConfig = config
    }
}
