/*
 * Watches the data-and-privacy record from the realtime database repository and turns each
 * emission into a manage-data URL for the device language, stored in the view model's title. Any
 * result other than success clears title to an empty string.
 */
package dataprivacy

import app.apiresult.ApiResult
import com.jallaza.geely_normelio.reloaded.presentation.view.dataprivacy.DataPrivacyViewModel
import com.normelio.app.crisp.data.cloud.DataAndPrivacy
import logging.Logger
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class DataAndPrivacyFetchJob(private val viewModel: DataPrivacyViewModel) {

    suspend fun run() {
        // The safe-call chain makes run return at once when the container, repository or flow is
        // null; otherwise collect suspends for as long as the flow keeps emitting.
        viewModel.appContainer?.firebaseRealtimeDbRepository?.getDataAndPrivacyFlow()?.collect(
            DataAndPrivacyCollector(viewModel)
        )
    }
    class DataAndPrivacyCollector(private val viewModel: DataPrivacyViewModel) :
        FlowCollector<ApiResult<DataAndPrivacy?>> {

        override suspend fun emit(value: ApiResult<DataAndPrivacy?>) {
            if (value is ApiResult.Success) {
                val dataAndPrivacy = value.data
                // Lowercased so map keys are matched in lower case, e.g. "de".
                val lang = Locale.getDefault().language.lowercase(Locale.ROOT)
                val urlMapValues = dataAndPrivacy?.manageDataUrl.orEmpty()
                // With language "de" this takes manageDataUrl["de"], then
                // manageDataUrl["default"], then "".
                viewModel.title = urlMapValues[lang] ?: urlMapValues["default"] ?: ""
                Logger.log("manageDataUrl: ${viewModel.title}")
            } else {
                viewModel.title = ""
            }
        }
    }
}
