package eu.normelio.module.design.tokens.bottomsheet

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import eu.normelio.module.design.tokens.theme.lynkRoundedTopShapes
import eu.normelio.module.design.tokens.theme.neutral_700
import eu.normelio.module.design.tokens.theme.overlay

/**
 * Every gesture state change is rejected, so the sheet cannot be dragged shut. Closing it depends
 * on the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    containerColor: Color = neutral_700,
    scrimOverlay: Color = overlay,
    dragHandle: Boolean = false,
    shape: Shape = lynkRoundedTopShapes.extraLarge,
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The sheet is always fully expanded and rejects every state change requested by gestures.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }
    )

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor,
        scrimColor = scrimOverlay,
        dragHandle = if (dragHandle) {
            { BottomSheetDefaults.DragHandle() }
        } else null,
    ) {
        // A false dragHandle passes null, so no handle is drawn at all.
        content()
    }
}
