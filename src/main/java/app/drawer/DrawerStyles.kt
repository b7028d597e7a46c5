package app.drawer

import androidx.compose.material.ContentAlpha
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette

// The drawer composables' text styles and alphas, in the form they read them; each one is one of
// the app's own styles (AppTypography, app.theme) or material's content alphas.

/** A row's or banner's title: the typography's title style. */
@Composable
internal fun AppTypography.getTitleStyle(typography: Typography): TextStyle = app.theme.getTitleStyle(typography)

/** A checkbox row's label: body text. */
@Composable
internal fun AppTypography.getBodyStyle(typography: Typography): TextStyle = bodyText(typography)

/** The line under a checkbox row's label: the label text (14sp). */
@Composable
internal fun AppTypography.getSecondaryStyle(typography: Typography): TextStyle = labelText(typography)

/** An icon's or a row's display colour and style: body1 as it stands. */
@Composable
internal fun AppTypography.displayStyle(typography: Typography): TextStyle = getDisplayStyle(typography)

/** An option row's title: the typography's title style, white on the rows' dark grounds. */
@Composable
internal fun Typography.getTitleStyle(): TextStyle = app.theme.getTitleStyle(this).copy(color = ColorPalette.Color02)

@Composable
internal fun Typography.getOverlineStyle(): TextStyle = app.theme.getOverlineStyle(this)

/** A disabled row's alpha: material's disabled content alpha. */
@Composable
internal fun getIconAlpha(): Float = ContentAlpha.disabled

/** A drawer dialog's title: the typography's title style. */
@get:JvmName("titleStyleOf")
internal val Typography.titleStyle: TextStyle
    @Composable get() = app.theme.getTitleStyle(this)

/** A drawer dialog's description: body text. */
internal val Typography.bodyStyle: TextStyle
    @Composable get() = app.theme.getBodyStyle(this)
