package com.ixsafen.android.sdk.capture.ui

/**
 * The presenter of the capture SDK's flow activity: it keeps the result of the SDK's set-up and
 * hands it to the callback that was waiting for it.
 */
internal class IxsafenPresenter {
    var initializerResult: IxsafenPresenterInitializer.InitializerResult? = null
        private set

    companion object {
        @JvmStatic
        fun c(
            presenter: IxsafenPresenter,
            callback: Function1<Any?, Unit>,
            result: IxsafenPresenterInitializer.InitializerResult,
        ) {
            presenter.initializerResult = result
            callback(result)
        }
    }
}
