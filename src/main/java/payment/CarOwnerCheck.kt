package payment

import com.jallaza.geely_normelio.reloaded.presentation.view.payment.PaymentViewModel
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until HasCardsCallback resumes; a second resume throws.
 */
internal suspend fun PaymentViewModel.checkCarOwner(): Boolean = suspendCoroutine { continuation ->
    accountUseCase.fetchIsCarOwner(HasCardsCallback(continuation))
}
