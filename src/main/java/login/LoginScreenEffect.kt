package login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.worker.InsuranceDetailsViewModel2

/**
 * Runs the suspending initial call once the screen enters composition.
 */
@Composable
fun LoginScreenEffect(viewModel: InsuranceDetailsViewModel2) {
    // Keyed on viewModel, so initialize runs again only for a new instance.
    LaunchedEffect(viewModel) { viewModel.initialize() }
}
