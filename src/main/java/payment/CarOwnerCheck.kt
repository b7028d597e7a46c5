package payment

import app.mypages.coroutines.BooleanResultCallback
import com.jallaza.geely_normelio.reloaded.presentation.view.payment.PaymentViewModel
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until BooleanResultCallback resumes (true when the user holds a car); a second resume throws.
 */
internal suspend fun PaymentViewModel.checkCarOwner(): Boolean = suspendCoroutine { continuation ->
    accountUseCase.getActiveVehicles(BooleanResultCallback(continuation))
}
