package com.ixsafen.android.sdk.capture.network

import android.content.Context
import com.ixsafen.api.client.token.Token

/** Starts the device-signals collector for a token and uploads what it collected. */
internal interface SardineExecutorInterface {

    fun initializeSardine(token: Token, appContext: Context)

    fun upload(successCallback: () -> Unit, errorCallback: (Exception) -> Unit)
}
