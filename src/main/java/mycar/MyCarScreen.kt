package mycar

import alignment.Alignment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import app.drawer.AppBar
import app.ui.theme.AppTypography
import app.ui.theme.displayStyle

import common.getStringResource

import components.Text2

import eu.normelio.module.common.navigation.NavRoute
import eu.normelio.module.common.navigation.NavigationManager

/**
 * titleRes goes to getStringResource, so it must be a string resource id.
 */
@Composable
fun MyCarScreen(titleRes: Int, navigator: NavigationManager) {
    Column(modifier = f_2.e(Modifier, 1f), horizontalAlignment = Alignment.AlignmentConstants.CenterHorizontal) {
        // The title text itself is the only tap target here. Tapping it navigates to Settings, and
        // no separate control does.
        AppBar(
            title = {
                Text2(
                    text = getStringResource(titleRes),
                    modifier = Modifier.weight(500f).clickable { navigator.navigateTo(NavRoute.Settings) },
                    textAlign = TextAlign.Center,
                    style = AppTypography.displayStyle
                )
            }
        )
    }
}
