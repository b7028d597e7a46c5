/*
 * Provides reusable composable lambdas for sheet layouts: an empty row-scoped slot and a
 * back-arrow icon.
 */
package app.drawer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography

internal val sheetContentLambda: @Composable RowScope.() -> Unit = {}

/**
 * Draws a 24 dp filled back arrow tinted with the display text style's color, so the arrow matches
 * display text.
 */
internal val backArrowLambda: @Composable () -> Unit = {
    val icon = Icons.Filled.ArrowBack
    val contentDescription = "navigate back to car landing page"
    val modifier = Modifier.size(24.dp)
    val color = AppTypography.displayStyle(AppTypography.createTypography()).color
    Icon(icon, contentDescription, modifier, color)
}
