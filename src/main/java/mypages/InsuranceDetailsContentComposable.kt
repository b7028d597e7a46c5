package mypages

import androidx.compose.runtime.Composable
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.InsuranceDetailsViewModel
import app.mypages.coroutines.FetchInsuranceInfoCoroutine
import app.mypages.coroutines.UpdateInsuranceCoroutine
import kotlinx.coroutines.launch
import app.data.db_2

@Composable
public fun InsuranceDetailsFragment.InsuranceDetailsContentComposable(
    contentPadding: androidx.compose.foundation.layout.PaddingValues
): Unit {
    InsuranceDetailsContent(
        { insuranceProvider: String ->
            val model: InsuranceDetailsViewModel = viewModel
            // Each call starts a new coroutine in the scope from db_2.t; earlier ones are not
            // cancelled.
            db_2.t(model).launch(block = UpdateInsuranceCoroutine(model, insuranceProvider, null))
        },
        {
            val model: InsuranceDetailsViewModel = viewModel
            // viewModel is read inside the lambda, so each call uses the fragment's current model.
            db_2.t(model).launch(block = FetchInsuranceInfoCoroutine(model, null))
        }
    )
}
