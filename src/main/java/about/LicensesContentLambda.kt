/*
 * Lays out a full-width Column on the theme background, left-aligned from the start edge, whose
 * children are whatever the fragment's showLicenses composable emits.
 */
package about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ThemeColors

@Composable
fun LicensesContentLambda(fragment: LicensesFragment) {

    Column(
        Modifier
            .fillMaxWidth()
            .background(color = ThemeColors.backgroundColor),
        horizontalAlignment = Alignment.Start
    ) {
        fragment.showLicenses()
    }
}
