/*
 * Builds the insurance details screen for its fragment. The class lays out a Scaffold whose top
 * bar is the title header and whose body is the extension composable. That composable hands
 * InsuranceDetailsContent two callbacks: one saves a chosen insurance provider and the other
 * reloads the insurance data. Both launch coroutines in the view model's scope, so the work is not
 * tied to the composition and is cancelled only when that view model is cleared.
 */
package mypages

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.InsuranceDetailsViewModel
import app.mypages.coroutines.fetchInsuranceInfo
import app.mypages.coroutines.updateInsuranceInfo
import kotlinx.coroutines.launch

@Composable
public fun InsuranceDetailsFragment.InsuranceDetailsContentComposable(
    contentPadding: androidx.compose.foundation.layout.PaddingValues
): Unit {
    InsuranceDetailsContent(
        { insuranceProvider: String ->
            val model: InsuranceDetailsViewModel = viewModel
            // Each call starts a new coroutine in the view model's scope; earlier ones are not
            // cancelled.
            model.viewModelScope.launch { model.updateInsuranceInfo(insuranceProvider) }
        },
        {
            val model: InsuranceDetailsViewModel = viewModel
            model.viewModelScope.launch { model.fetchInsuranceInfo() }
        }
    )
}

class InsuranceDetailsContentComposable(private val fragment: InsuranceDetailsFragment) {
    @Composable
    operator fun invoke() {
        // The 16 dp top padding applies to the whole Scaffold, including the title bar.
        Scaffold(
            modifier = Modifier.padding(top = 16.dp),
            topBar = { fragment.InsuranceDetailsTitleContent() },
            content = { fragment.InsuranceDetailsContentComposable(it) }
        )
    }
}
