/*
 * Watches the legal-documents record from the realtime database repository and picks a privacy
 * policy URL for the device country and language, storing it in the view model's message. An empty
 * or missing URL, or any result other than success, leaves message as "".
 */
package dataprivacy

import app.apiresult.ApiResult
import com.jallaza.geely_normelio.reloaded.presentation.view.dataprivacy.DataPrivacyViewModel
import com.normelio.app.crisp.data.cloud.LegalDocuments
import logging.Logger
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class LegalDocumentsFetchJob(private val viewModel: DataPrivacyViewModel) {

    suspend fun run() {
        // Does nothing when the container or repository is null; otherwise it suspends while the
        // flow emits.
        viewModel.appContainer?.firebaseRealtimeDbRepository?.getLegalDocumentsFlow()?.collect(LegalDocumentsCollector(viewModel))
    }

    class LegalDocumentsCollector(private val viewModel: DataPrivacyViewModel) :
        FlowCollector<ApiResult<LegalDocuments?>> {

        override suspend fun emit(value: ApiResult<LegalDocuments?>) {
            if (value is ApiResult.Success) {
                Logger.log("Legal documents loaded successfully.")
                // Language and country are used exactly as Locale gives them, so keys must match
                // their case, e.g. "sv" and "SE".
                val lang = Locale.getDefault().language
                val country = Locale.getDefault().country
                val privacyMapValues = value.data?.privacyPolicy
                // Country entry first, then the "default" fallback; same for the language
                val countryValues = privacyMapValues?.get(country) ?: privacyMapValues?.get("default")
                // For "SE" and "sv" this tries privacyPolicy["SE"]["sv"], then that map's
                // "default". When "SE" is absent, the "default" country map is searched the same
                // way.
                val urlMapValues = countryValues?.get(lang) ?: countryValues?.get("default")
                Logger.log("privacyUrl: $urlMapValues")
                // Both a null and an empty URL are stored as "".
                viewModel.message = if (urlMapValues.isNullOrEmpty()) "" else urlMapValues
            } else {
                viewModel.message = ""
            }
        }
    }
}
