package payment

import androidx.lifecycle.viewModelScope
import app.network.ApiResult
import com.jallaza.geely_normelio.reloaded.presentation.view.payment.PaymentViewModel
import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The car's record arrived: the payout dashboard link is asked for in the car's market, and that
 * answer resumes the waiting loader (VehicleRecordErrorHandler resumes it on failure instead).
 */
internal class VehicleResponseHandler(
    private val viewModel: PaymentViewModel,
    private val continuation: Continuation<ApiResult<String>?>
) : (GetVehicleResponse, String?) -> Unit {
    override fun invoke(response: GetVehicleResponse, traceId: String?) {
        viewModel.viewModelScope.launch {
            continuation.resume(viewModel.stripeUseCase.getStripeDashboardUrl(response.market.orEmpty()))
        }
    }
}
