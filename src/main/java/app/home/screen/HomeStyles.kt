package app.home.screen

import androidx.compose.material.Typography
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.createTypography
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette

// The home screen's text styles and colours, in the form its composables read them from
// AppTypography and ColorPalette; each one is built on the app's own type scale and palette.

/** The app's material type scale (body1 and overline in the app's font). */
@Composable
internal fun AppTypography.typography(): Typography = createTypography()

/** The material3 type scale of the theme. */
internal val AppTypography.typography: androidx.compose.material3.Typography
    @Composable get() = MaterialTheme.typography

@Composable
internal fun AppTypography.getBodyStyle(typography: Typography): TextStyle = bodyText(typography)

@Composable
internal fun AppTypography.getCaptionStyle(typography: Typography): TextStyle = captionText(typography)

@Composable
internal fun AppTypography.bodyStyle(): TextStyle = bodyText(createTypography())

internal val AppTypography.Overline: TextStyle
    @Composable get() = getOverlineStyle(createTypography())

internal val AppTypography.Headline: TextStyle
    @Composable get() = headlineText(createTypography())

internal val AppTypography.Title: TextStyle
    @Composable get() = titleText(createTypography())

internal val AppTypography.TitleSmall: TextStyle
    @Composable get() = bodyText(createTypography()).copy(fontSize = 18.sp, fontWeight = FontWeight.Medium, lineHeight = 22.sp)

internal val AppTypography.Button: TextStyle
    @Composable get() = getButtonStyle(createTypography())

/** Circle behind the honk button once the car honked. */
internal val ColorPalette.HonkBackground: Color get() = Color10.copy(alpha = 0.2f)

/** Circle behind the flash button once the lights flashed. */
internal val ColorPalette.FlashBackground: Color get() = Color20.copy(alpha = 0.2f)

/** Circle behind a blocked or disabled remote action. */
internal val ColorPalette.DisabledBackground: Color get() = Color22

/** Circle behind a remote action that waits for a tap. */
internal val ColorPalette.IdleBackground: Color get() = Color23

/** The strip with the last update time in the open-door sheet. */
internal val ColorPalette.statusBackground: Color get() = Color23

/** The warning icon of the open-door sheet. */
internal val ColorPalette.warningIcon: Color get() = Color20
