package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

/**
 * The app's type scale for the Compose screens (material3's, from the theme), its text in the
 * theme's onSurface colour, as the app's material type scale (AppTypography.createTypography) has it.
 */
@Composable
fun appTypography(): Typography {
    val color = androidx.compose.material.MaterialTheme.colors.onSurface
    return with(MaterialTheme.typography) {
        Typography(
            displayLarge.copy(color = color), displayMedium.copy(color = color), displaySmall.copy(color = color),
            headlineLarge.copy(color = color), headlineMedium.copy(color = color), headlineSmall.copy(color = color),
            titleLarge.copy(color = color), titleMedium.copy(color = color), titleSmall.copy(color = color),
            bodyLarge.copy(color = color), bodyMedium.copy(color = color), bodySmall.copy(color = color),
            labelLarge.copy(color = color), labelMedium.copy(color = color), labelSmall.copy(color = color),
        )
    }
}

/** The title of a list row: 16sp medium on a 20sp line. */
@Composable
fun Typography.listItemTitle(): TextStyle =
    bodyLarge.copy(fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp)

/** Secondary text, such as a row's value on its right. */
val SecondaryTextColor = ColorPalette.Color28

/** The screens' background. */
val BackgroundColor = ColorPalette.background
