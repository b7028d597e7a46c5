/*
 * Builds an indexed grid-item composable that draws a PhotoPreviewCard for one entry of steps. The
 * view model, navigator, scope and sheet state are captured at construction, and every card
 * receives the same ones.
 */
package norneno

import androidx.compose.runtime.Composable
import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavHostController
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel
import app.norneno.NorneNoPhoto
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope

internal class WizardStepItemsLambda(
    private val viewModel: NorneNoViewModel,
    private val steps: List<NorneNoPhoto>,
    private val navigator: NavHostController,
    private val scope: CoroutineScope,
    private val stepper: ModalBottomSheetState,
) {

    /**
     * index must lie within steps; steps[index] is passed as the card's index, and its step is
     * used to look up the count.
     */
    val instance: @Composable LazyGridItemScope.(Int) -> Unit = { index ->
        val step = steps[index].step

        val count = viewModel.attachmentCounts?.get(step)
        PhotoPreviewCard(
            attachmentMeta = count,
            index = steps[index],
            navController = navigator,
            scope = scope,
            sheetState = stepper,
            model = viewModel,
        )
    }
}
