package zalvaza

import androidx.compose.runtime.toMutableStateList
import app.norneno.NorneNoPhoto
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel

/**
 * all purpose method to update attachment value
 */
internal fun NorneNoViewModel.setAttachmentsValue(attachments : List<NorneNoPhoto>) {
    // Copies the list so later changes to the argument don't reach the state.
    attachmentsState.value = attachments.toMutableStateList()
}
