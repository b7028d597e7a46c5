package com.ixsafen.android.sdk.capture.ui.proofOfAddress.host

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The proof-of-address host's view model, as far as the app's dispatchers reach it: the countries it may be for. */
class PoaHostViewModel {
    val countries: BehaviorSubject<List<*>> = BehaviorSubject.create()

    companion object {
        @JvmStatic
        fun onCountriesLoaded(viewModel: PoaHostViewModel?, countries: ArrayList<*>?) {
            if (viewModel == null || countries == null) return
            viewModel.countries.onNext(countries)
        }

        /** The countries the service answered (kind 9 of app.capture.DispatchingCallback): published, and handed on. */
        @JvmStatic
        fun publishCountries(viewModel: PoaHostViewModel, countries: List<*>): List<*> {
            viewModel.countries.onNext(countries)
            return countries
        }
    }
}
