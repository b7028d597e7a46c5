package com.ixsafen.android.sdk.capture.ui

/** The capture SDK's set-up before its first screen; it ends with an [InitializerResult]. */
internal class IxsafenPresenterInitializer {
    sealed class InitializerResult {
        object Success : InitializerResult()
        class Failure(val error: Throwable) : InitializerResult()
    }
}
