package app.workflow

import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionFragment
import com.ixsafen.android.sdk.capture.utils.CountryCode
import kotlinx.parcelize.Parcelize

/**
 * The document task's screen that picks the document type among [documentTypes] of the chosen
 * country; its choice comes back under [REQUEST_KEY] as the flow's FlowCompleteEvent.
 */
@Parcelize
internal data class DocumentSelectionScreen(
    val countryCode: CountryCode,
    val documentTypes: List<DocumentType>,
) : Screen {

    override fun createFragment(): Fragment =
        DocumentSelectionFragment.createInstance(REQUEST_KEY, countryCode, documentTypes)

    companion object {
        const val REQUEST_KEY = "request_key_document_selection"
    }
}
