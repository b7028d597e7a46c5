package com.ixsafen.android.sdk.capture.common

import com.ixsafen.android.sdk.capture.common.di.SdkComponent

/** Holds the capture SDK's object graph for the screens that inject themselves from it. */
internal class SdkController private constructor() {

    private val component: SdkComponent by lazy { SdkComponent() }

    fun getSdkComponent(): SdkComponent = component

    companion object {
        private val controller: SdkController by lazy { SdkController() }

        @JvmStatic
        fun getInstance(): SdkController = controller
    }
}
