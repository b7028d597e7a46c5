/*
 * Holds the session and account use cases for payment screens, passes analytics to
 * AnalyticsViewModel, and exposes a mutable payment state that starts as PaymentState.Idle.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.payment

import eu.normelio.module.analytics.AnalyticsViewModel
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import kotlinx.coroutines.flow.MutableStateFlow
import payment.PaymentState
import usecase.AccountUseCase
import usecase.SessionUseCase

class PaymentViewModel(
    val stripeUseCase: SessionUseCase,
    val accountUseCase: AccountUseCase,
    analytics: FirebaseAnalyticsInterface
) : AnalyticsViewModel(analytics) {

    val paymentState = MutableStateFlow<PaymentState>(PaymentState.Idle)
}
