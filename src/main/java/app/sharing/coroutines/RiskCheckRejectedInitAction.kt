/*
 * Loads the help and support config when invoked and passes the support phone number from each
 * non-null config the flow emits to the rejected risk check view model.
 */
package app.sharing.coroutines

import app.apiresult.ApiResult
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.RiskCheckRejectedViewModel
import com.normelio.app.crisp.data.cloud.HelpAndSupport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RiskCheckRejectedInitAction(
    val viewModel: RiskCheckRejectedViewModel
) : suspend (CoroutineScope) -> Unit {

    // Hands the support phone numbers of each loaded help and support config to the view model
    class HelpSupportCollector(
        val viewModel: RiskCheckRejectedViewModel
    ) : FlowCollector<ApiResult<HelpAndSupport?>> {

        /**
         * A failed result, or one without a config, leaves the current phone number unchanged;
         * each later config that is emitted overwrites it.
         */
        override suspend fun emit(value: ApiResult<HelpAndSupport?>) {
            val helpAndSupport = value.getOrNull()
            if (helpAndSupport != null) {
                viewModel.phoneNumber = helpAndSupport.phoneNumber
            }
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.cloudDataUseCase.getHelpAndSupport()?.collect(HelpSupportCollector(viewModel))
    }
}
