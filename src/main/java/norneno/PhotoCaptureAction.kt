package norneno

import androidx.compose.runtime.MutableState
import app.norneno.NorneNoPhoto
import c1.x2_2
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel

class PhotoCaptureAction(
    private val photoSource: x2_2,
    private val viewModel: NorneNoViewModel,
    private val photoState: MutableState<NorneNoPhoto>
) {
    /**
     * Runs photoSource.d() first, then stores the photo currently held in photoState as the
     * selected attachment.
     */
    suspend fun invoke() {
        photoSource.d()
        val photo = photoState.value
        viewModel.selectedAttachment = photo
    }
}
