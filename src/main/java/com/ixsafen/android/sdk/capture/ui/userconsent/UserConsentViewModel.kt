package com.ixsafen.android.sdk.capture.ui.userconsent

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** The user consent screen's view model: it holds the subscriptions it started, to dispose them. */
class UserConsentViewModel {
    val disposables = CompositeDisposable()

    companion object {
        @JvmStatic
        fun addDisposable(viewModel: UserConsentViewModel?, disposable: Disposable?) {
            if (viewModel == null || disposable == null) return
            viewModel.disposables.add(disposable)
        }

        /** The consent screen's work ended: drops the subscriptions it started. */
        @JvmStatic
        fun clearDisposables(viewModel: UserConsentViewModel) {
            viewModel.disposables.clear()
        }
    }
}
