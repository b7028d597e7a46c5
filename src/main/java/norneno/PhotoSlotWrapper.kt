/*
 * Holds one slot's arguments and, when invoked inside a composition, renders PhotoPreviewCard with
 * them.
 */
package norneno

import app.norneno.NorneNoPhoto
import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavHostController
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

/**
 * Takes a NavHostController, a subclass of NavController, so callers must pass the host controller
 * itself rather than any NavController.
 */
class PhotoSlotWrapper(
    private val photoCount: Int?,
    private val photo: NorneNoPhoto,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val photoSource: ModalBottomSheetState,
    private val viewModel: NorneNoViewModel,
) {
    /**
     * Forwards to PhotoPreviewCard, which takes photoCount first and navController before scope, unlike
     * PhotoSlotContent; keep this order.
     */
    @Composable
    operator fun invoke() {
        PhotoPreviewCard(photoCount, photo, navController, scope, photoSource, viewModel)
    }
}
