package mypages

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Puts the title in the top bar; the body receives the scaffold's padding values.
 */
class InsuranceDetailsContentComposable(private val fragment: InsuranceDetailsFragment) {
    @Composable
    operator fun invoke() {
        Scaffold(
            modifier = Modifier.padding(top = 16.dp),
            topBar = { InsuranceDetailsTitleContent(fragment)() },
            content = { InsuranceDetailsBodyContent(fragment)(it) }
        )
    }
}
