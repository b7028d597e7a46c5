package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

/** The app's type scale for the Compose screens (material3's, from the theme). */
@Composable
fun appTypography(): Typography = MaterialTheme.typography

/** The title of a list row: 16sp medium on a 20sp line. */
@Composable
fun Typography.listItemTitle(): TextStyle =
    bodyLarge.copy(fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp)

/** Secondary text, such as a row's value on its right. */
val SecondaryTextColor = ColorPalette.Color28

/** The screens' background. */
val BackgroundColor = ColorPalette.background
