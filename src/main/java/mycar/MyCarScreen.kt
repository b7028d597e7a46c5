/*
 * Draws a full-width, horizontally centred column holding a top bar whose title is the string for
 * titleRes.
 */
package mycar

import androidx.compose.ui.Alignment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import app.drawer.TopBar
import app.ui.theme.AppTypography

import app.util.AppUtils

import eu.normelio.module.common.navigation.NavRoute
import eu.normelio.module.common.navigation.NavigationManager

/**
 * titleRes must be a string resource id, because it is resolved through
 * AppUtils.getStringResource.
 */
@Composable
fun MyCarScreen(titleRes: Int, navigator: NavigationManager) {
    Column(modifier = Modifier.fillMaxWidth(1f), horizontalAlignment = Alignment.CenterHorizontally) {
        // Only the title text is clickable, not the whole bar, and tapping it sends the navigator
        // to NavRoute.Settings.
        TopBar(
            title = {
                Text(
                    text = AppUtils.getStringResource(titleRes),
                    modifier = Modifier.weight(500f).clickable { navigator.navigateTo(NavRoute.Settings) },
                    textAlign = TextAlign.Center,
                    style = AppTypography.titleText(AppTypography.createTypography())
                )
            }
        )
    }
}
