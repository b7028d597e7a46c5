/*
 * Renders a full-screen notice that the battery status is unknown: a caller-chosen tinted icon, a
 * caption-styled title and a centred overline-styled message, stacked in a vertically centred
 * column. It holds no state and takes no callbacks, so only a different icon argument changes what
 * it shows.
 */
package app.webview2

import app.theme.getCaptionStyle
import app.theme.getOverlineStyle
import app.theme.createTypography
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
import androidx.compose.ui.res.painterResource
import app.ui.theme.ColorPalette
import app.util.AppUtils

@Composable
fun BatteryStatusUnknownScreen(
    iconRes: Int
){
    // Arrangement.Center centres the whole stack, trailing spacer included, within the full screen
    // less 32dp on each side.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "Error icon",
            tint = ColorPalette.Color20
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = AppUtils.getStringResource(id = R.string.battery_status_unknown),
            style = getCaptionStyle(createTypography())
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = AppUtils.getStringResource(id = R.string.battery_status_unknown_message),
            color = ColorPalette.Color28,
            style = getOverlineStyle(createTypography()),
            textAlign = TextAlign.Center
        )
        // This 130dp spacer is centred along with the visible items, so they sit about 65dp above
        // the middle of the screen.
        Spacer(modifier = Modifier.height(130.dp))
    }
}
