package loading

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette

/** A small spinning indicator in the accent colour, sized by [modifier]. */
@Composable
fun LoadingIndicator(modifier: Modifier) {
    CircularProgressIndicator(modifier = modifier, color = ColorPalette.Color10, strokeWidth = 2.dp)
}
