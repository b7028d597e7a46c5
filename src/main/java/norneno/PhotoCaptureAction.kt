package norneno

import androidx.compose.runtime.MutableState
import app.norneno.NorneNoPhoto
import androidx.compose.material.ModalBottomSheetState
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel

class PhotoCaptureAction(
    private val photoSource: ModalBottomSheetState,
    private val viewModel: NorneNoViewModel,
    private val photoState: MutableState<NorneNoPhoto>
) {
    /**
     * Runs photoSource.show() first, then stores the photo currently held in photoState as the
     * selected attachment.
     */
    suspend fun invoke() {
        photoSource.show()
        val photo = photoState.value
        viewModel.selectedAttachment = photo
    }
}
