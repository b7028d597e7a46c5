/*
 * Wraps the Material 3 ModalBottomSheet with design-token defaults: a Neutral_700 container, an
 * Overlay scrim, extra-large rounded top corners and no drag handle. The remembered sheet state
 * keeps the sheet open. The caller's onDismissRequest and content are passed straight through.
 */
package eu.normelio.module.design.tokens.bottomsheet

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import eu.normelio.module.design.tokens.theme.LynkRoundedTopShapes
import eu.normelio.module.design.tokens.theme.Neutral_700
import eu.normelio.module.design.tokens.theme.Overlay

/**
 * With dragHandle true the handle slot shows BottomSheetDefaults.DragHandle. With false it passes
 * null, so no handle is drawn.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    containerColor: Color = Neutral_700,
    scrimOverlay: Color = Overlay,
    dragHandle: Boolean = false,
    shape: Shape = LynkRoundedTopShapes.extraLarge,
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The sheet is always fully expanded and rejects every state change requested by gestures.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }
    )

    // With the default no-op onDismissRequest, nothing reacts to a dismiss request, so the sheet
    // stays shown until the caller stops composing it.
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
        // Content is invoked without using the sheet's ColumnScope receiver.
        content()
    }
}
