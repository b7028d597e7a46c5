/*
 * Collects the legal-documents flow and sets the view model's privacy policy text on each
 * emission, so load() suspends for as long as the flow keeps emitting. The code picks a country
 * map using the device locale's country and then picks a language entry within that map. A
 * non-success result, or no text at all, leaves the text as an empty string.
 */
package app.consent

import app.apiresult.ApiResult
import com.normelio.app.crisp.data.cloud.LegalDocuments
import com.normelio.app.crisp.ui.consents.ConsentViewModel
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class LegalDocumentsLoader(private val viewModel: ConsentViewModel) {
    suspend fun load() {
        viewModel.repositoryProvider.firebaseRealtimeDbRepository
            .getLegalDocumentsFlow()
            .collect(LegalDocumentsCollector(viewModel))
    }

    class LegalDocumentsCollector(private val viewModel: ConsentViewModel) : FlowCollector<ApiResult<LegalDocuments?>> {
        override suspend fun emit(value: ApiResult<LegalDocuments?>) {
            if (value is ApiResult.Success) {
                // The locale is read again on each emission, so a locale change between emissions
                // is picked up.
                val userLanguage = Locale.getDefault().language
                val userCountry = Locale.getDefault().country
                val legalDocuments: LegalDocuments? = (value as ApiResult.Success).data
                val countrySpecificPolicy: HashMap<String, HashMap<String, String>>? =
                    legalDocuments?.privacyPolicy
                // Falls back to the "default" entry when the country or language has none.
                val countryPolicy = countrySpecificPolicy?.get(userCountry) ?: countrySpecificPolicy?.get("default")
                // The language fallback looks only inside the chosen country map: if "DE" exists
                // but has no "fr", this takes DE's "default" entry, not the top-level "default"
                // map.
                val policyText = countryPolicy?.get(userLanguage) ?: countryPolicy?.get("default")
                // An empty policy string is handled the same as a missing one.
                viewModel.privacyPolicyText = policyText?.takeIf { it.isNotEmpty() } ?: ""
            } else {
                viewModel.privacyPolicyText = ""
            }
        }
    }
}
