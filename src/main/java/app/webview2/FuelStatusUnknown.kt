package app.webview2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.normelio.prod.normelio_app_android.R
import components.ComposeIconPainter
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette
import app.util.AppUtils

/**
 * Full-screen message with no action. Unlike the battery screen, the icon has a null
 * contentDescription, so accessibility services skip it as decorative.
 */
@Composable
fun FuelStatusUnknownScreen(
    iconRes: Int
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = ComposeIconPainter.painter(resId =iconRes),
            contentDescription = null,
            tint = ColorPalette.color20
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = AppUtils.getStringResource(id = R.string.fuel_status_unknown),
            style = AppTypography.getCaptionStyle(AppTypography.createTypography())
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = AppUtils.getStringResource(id = R.string.fuel_status_unknown_message),
            color = ColorPalette.color28,
            style = AppTypography.getOverlineStyle(AppTypography.createTypography()),
            textAlign = TextAlign.Center
        )
        // Arrangement.Center counts this spacer, which lifts the icon and texts 65dp (half of 130)
        // above the vertical centre.
        Spacer(modifier = Modifier.height(130.dp))
    }
}
