/*
 * Satisfies the executor interface without doing any work: initialization is ignored, and upload
 * immediately invokes the success callback and never the error callback.
 */
package com.ixsafen.android.sdk.capture.network

import android.content.Context
import com.ixsafen.api.client.token.Token

internal object SardineNoOpExecutor : SardineExecutorInterface {
    override fun initializeSardine(
        token: Token,
        appContext: Context
    ) = Unit

    override fun upload(
        successCallback: () -> Unit,
        errorCallback: (Exception) -> Unit
    ) = successCallback.invoke()
}
