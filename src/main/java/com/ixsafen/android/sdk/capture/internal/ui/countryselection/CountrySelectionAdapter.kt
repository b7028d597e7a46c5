package com.ixsafen.android.sdk.capture.internal.ui.countryselection

import android.view.View
import com.ixsafen.android.sdk.capture.utils.CountryCode

/**
 * The capture SDK's list of issuing countries as far as the app's click dispatchers reach it: a
 * click on a country's row hands that country to [onCountrySelected].
 */
class CountrySelectionAdapter(private val onCountrySelected: (CountryCode) -> Unit) {

    companion object {
        @JvmStatic fun onCountryClick(adapter: CountrySelectionAdapter, country: CountryCode, view: View) =
            adapter.onCountrySelected(country)
    }
}
