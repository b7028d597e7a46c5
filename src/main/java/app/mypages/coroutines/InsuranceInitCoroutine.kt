/*
 * Collects the insurance links flow and sets selectedProvider from the links for countryCode,
 * picked by device language with a fallback. When the flow is null, nothing is collected and
 * selectedProvider keeps its current value.
 */
package app.mypages.coroutines

import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.InsuranceDetailsViewModel
import kotlinx.coroutines.flow.collect
import java.util.Locale
import app.apiresult.ApiResult

suspend fun InsuranceDetailsViewModel.initInsurance(countryCode: String){
        // collect keeps suspending while the flow emits, and each emission overwrites
        // selectedProvider.
        insuranceLinksFlow?.collect { result->
            if (result is ApiResult.Success) {
                if (result.data?.containsKey(countryCode) == true) {
                    val linksForCountry = result.data?.get(countryCode)
                    // The language key is the device's language, lowercased, as the about pages pick
                    // their links. It is not the countryCode parameter.
                    val acceptedLanguages = Locale.getDefault().language.lowercase()
                    if (linksForCountry != null && linksForCountry.containsKey(acceptedLanguages)) {
                        selectedProvider.value = linksForCountry[acceptedLanguages]
                    } else {
                        // With only "en" and "default" keys, a device language of "fr" takes the
                        // "default" entry, which is null if that key is absent.
                        selectedProvider.value = linksForCountry?.get("default")
                    }
                } else selectedProvider.value = null
            } else selectedProvider.value = null
        }
    }
