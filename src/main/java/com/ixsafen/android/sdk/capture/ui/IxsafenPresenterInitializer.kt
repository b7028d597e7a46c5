package com.ixsafen.android.sdk.capture.ui

import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig

/** Starts the SDK's screens with its remote configuration, once the configuration's fetch is done. */
class IxsafenPresenterInitializer {

    companion object {
        /**
         * The fetch ended, fetched or not (kind 5 of app.capture.DispatchingCallback): the
         * screens go on with [config], which keeps its defaults when nothing was fetched.
         */
        @JvmStatic
        fun b(config: IxsafenRemoteConfig, @Suppress("UNUSED_PARAMETER") fetched: Boolean): IxsafenRemoteConfig = config
    }
}
