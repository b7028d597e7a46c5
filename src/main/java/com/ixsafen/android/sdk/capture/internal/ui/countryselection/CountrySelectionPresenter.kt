package com.ixsafen.android.sdk.capture.internal.ui.countryselection

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The country selection screen's presenter, as far as the app's dispatchers reach it: keeps the
 * loaded countries and the loading subscriptions (disposed together on [stop]).
 */
class CountrySelectionPresenter {
    var countries: Pair<*, *>? = null
        private set

    private val subscriptions = CompositeDisposable()

    fun stop() {
        subscriptions.clear()
    }

    companion object {
        /** The countries of [countries] whose name contains the typed [query], in their order (CallbackDispatcher2's id 4). */
        @JvmStatic
        fun filterCountries(query: String, countries: List<*>): List<*> =
            countries.filter { it.toString().contains(query.trim(), ignoreCase = true) }

        @JvmStatic
        fun onCountriesLoaded(presenter: CountrySelectionPresenter?, countries: Pair<*, *>?) {
            if (presenter == null || countries == null) return
            presenter.countries = countries
        }

        @JvmStatic
        fun addSubscription(presenter: CountrySelectionPresenter?, subscription: Disposable?) {
            if (presenter == null || subscription == null) return
            presenter.subscriptions.add(subscription)
        }
    }
}
