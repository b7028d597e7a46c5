/*
 * Holds ready-made pieces of Compose content for the detail screen: a loading indicator, a
 * Bluetooth-off banner, a spacer and two icons. Each is stored as a `@Composable () -> Unit` value
 * rather than declared as a function, so it can be passed wherever a content lambda is expected.
 */
package app.home.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.home.HomeBannerState
import app.ui.theme.ColorPalette
import app.webview2.BannerText
import app.webview2.LoadingIndicator
import com.normelio.prod.normelio_app_android.R

object _DetailComposables {

    val HomeContent: @Composable () -> Unit = @Composable {
        LoadingIndicator()
    }

    val BluetoothOffContent: @Composable () -> Unit = @Composable {
        // The banner text is not fixed here; it is whatever title resource the BLUETOOTH_NOT_ON
        // entry of HomeBannerState holds.
        BannerText(stringRes = HomeBannerState.BLUETOOTH_NOT_ON.titleResId)
    }

    val SpacerContent: @Composable () -> Unit = @Composable {
        // The Spacer has no size of its own, so padding of 8 dp on every side makes it take 16 dp
        // in each direction.
        Spacer(Modifier.padding(8.dp))
    }

    /**
     * Tint follows the theme's onSurface colour, while the info icon uses the fixed
     * ColorPalette.primary. Both icons pass a null description, so accessibility services treat
     * them as decorative.
     */
    val SwitchCarsIconContent: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_switch_cars),
            contentDescription = null,
            tint = androidx.compose.material.MaterialTheme.colors.onSurface
        )
    }

    val InfoIconContent: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            tint = ColorPalette.primary
        )
    }
}
