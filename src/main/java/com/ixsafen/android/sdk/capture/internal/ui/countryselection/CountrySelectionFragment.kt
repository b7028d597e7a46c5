package com.ixsafen.android.sdk.capture.internal.ui.countryselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.ixsafen.android.sdk.capture.utils.CountryCode

/**
 * Lists the issuing countries by name; a tap on one hands it to the flow under the request key
 * given to [createInstance], read back with [getResult].
 */
internal class CountrySelectionFragment : Fragment() {

    /** The country the user chose. */
    data class CountrySelectionResult(val countryCode: CountryCode)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val countries = CountryCode.values().sortedBy { it.nativeName }
        val adapter = CountrySelectionAdapter { country ->
            setFragmentResult(requireArguments().getString(KEY_REQUEST)!!, bundleOf(KEY_COUNTRY to country.name))
        }
        return ListView(inflater.context).apply {
            this.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, countries.map { it.nativeName })
            setOnItemClickListener { _, view, position, _ -> CountrySelectionAdapter.onCountryClick(adapter, countries[position], view) }
        }
    }

    companion object {
        private const val KEY_REQUEST = "key_request"
        private const val KEY_COUNTRY = "key_country"

        @JvmStatic
        fun createInstance(requestKey: String): CountrySelectionFragment =
            CountrySelectionFragment().apply { arguments = bundleOf(KEY_REQUEST to requestKey) }

        @JvmStatic
        fun getResult(bundle: Bundle): CountrySelectionResult =
            CountrySelectionResult(CountryCode.valueOf(bundle.getString(KEY_COUNTRY)!!))
    }
}
