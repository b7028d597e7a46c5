/*
 * Shows a drawer item as a modal drawer whose drawer content is a rounded, padded box holding an
 * alert dialog, while the drawer's main content is empty. The dialog's text is a column with the
 * title above the description. Its confirm button is an action button with the given icon that
 * passes taps on to onClick. Dismiss requests go to EmptyLambda, so dismissing the dialog does
 * nothing.
 */
package app.drawer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ModalDrawer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette
import app.theme.ThemeColors

/**
 * Each call rebuilds the whole drawer from these four arguments, and nothing is remembered across
 * recompositions.
 */
@Composable
internal fun DrawerItem(
    title: String,
    description: String,
    icon: Int,
    onClick: () -> Unit,
) { ModalDrawer(
    drawerContent = {
        Box(
            modifier = Modifier.clip(RoundedCornerShape(8)).fillMaxWidth().padding(24.dp)
        ) {
            // The dialog is clipped to the same 8 percent rounded corners as its box, so the two
            // outlines match.
            AlertDialog(
                onDismissRequest = EmptyLambda,
                confirmButton = {
                    ActionButton(
                        icon = icon,
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                        enableSpinAnimation = true,
                        onClick = { onClick() }
                    )
                },
                modifier = Modifier.clip(RoundedCornerShape(8)).fillMaxWidth(),
                text = {
                    Column { val titleStyle = AppTypography.createTypography().titleStyle
                        Text(
                            text = title,
                            color = ThemeColors.primaryText,
                            style = titleStyle
                        )
                        // The spacer has no explicit size, so its 8 dp bottom padding alone makes
                        // the gap between the title and the description.
                        Spacer(modifier = Modifier.padding(bottom = 8.dp))
                        val bodyStyle = AppTypography.createTypography().bodyStyle
                        Text(
                            text = description,
                            style = bodyStyle
                        )
                    }
                },
            )
        }
    },
    modifier = Modifier.background(ColorPalette.surface, RectangleShape).fillMaxWidth(),
    content = {},
    )
}
