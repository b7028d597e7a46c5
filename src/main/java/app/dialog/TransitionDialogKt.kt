/*
 * Shows caller content inside a ModalTransitionDialog as a sheet with a 56dp header above it. The
 * header holds a close button and a centered title. The close button goes through the dialog
 * model's triggerAnimatedClose instead of calling onDismissRequest itself. The header has one line
 * when the subtitle is null and two lines when it is not. A missing title resource shows as empty
 * text.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette

/**
 * onDismissRequest is passed to ModalTransitionDialog unchanged, and model is read on every
 * recomposition, so a new DialogModel changes the header on the next pass.
 */
@Composable
public fun TransitionDialog(onDismissRequest: () -> Unit, model: DialogModel, content: @Composable () -> Unit) {
    Box {
        // The lambda receives the dialog's own model, whose triggerAnimatedClose the close button
        // uses.
        ModalTransitionDialog(
            onDismissRequest = onDismissRequest
        ) { transitionDialogModel ->
            // Sheet below a 24dp gap, rounded only at the top corners
            Column(
                modifier = Modifier.padding(top = 24.dp).fillMaxWidth()
                    .background(
                        ColorPalette.surface,
                        RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
                    )
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The button and the title overlap in one Box; the title fills the full width,
                    // so it centers across the whole header rather than in the space after the
                    // button.
                    IconButton(
                        onClick = transitionDialogModel::triggerAnimatedClose,
                        content = closeIcon
                    )
                    // Local copies let the null checks below narrow the types for stringResource
                    // and Text.
                    val subtitle = model.subtitle
                    val titleResId = model.titleResId
                    // Only a null subtitle picks the single-line header in button style; any
                    // non-null subtitle, even an empty one, picks the two-line layout.
                    if (subtitle == null) {
                        // A null titleResId gives an empty title with no resource lookup, so
                        // DialogModel() shows only the close button.
                        val text = if (titleResId != null) {
                            stringResource(titleResId)
                        } else ""
                        Text(
                            text = text,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = AppTypography.getButtonStyle(AppTypography.createTypography())
                        )
                    } else {
                        // Title sits above subtitle, each full width and centered, and both share
                        // the Box's fixed 56dp height.
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            val text = if (titleResId != null) {
                                stringResource(titleResId)
                            } else ""
                            Text(
                                text = text,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                style = AppTypography.labelEmphasizedText(AppTypography.createTypography())
                            )
                            Text(
                                text = subtitle,
                                modifier = Modifier.fillMaxWidth(),
                                color = ColorPalette.secondaryText,
                                textAlign = TextAlign.Center,
                                style = AppTypography.captionText(AppTypography.createTypography())
                            )
                        }
                    }
                }
                // Caller content goes below the header inside the same rounded surface column.
                content()
            }
        }
    }
}
