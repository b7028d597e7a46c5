/*
 * Replaces one attachment, then refreshes the report state, the attachments list and the observed
 * attachments state.
 */
package zalvaza

import androidx.compose.runtime.toMutableStateList
import app.norneno.NorneNoPhoto
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * update an attachment in the repository flow
 */
internal suspend fun NorneNoViewModel.updateAttachment(attachment: NorneNoPhoto) {
    val updatedAttachments = replaceAttachment(attachment)
    reportState = reportState.withAttachments(updatedAttachments)
    attachments = updatedAttachments.toMutableStateList()
    // The state write runs on the main dispatcher, whatever dispatcher the caller is on.
    withContext(Dispatchers.Main) {
        setAttachmentsValue(updatedAttachments)
    }
}
