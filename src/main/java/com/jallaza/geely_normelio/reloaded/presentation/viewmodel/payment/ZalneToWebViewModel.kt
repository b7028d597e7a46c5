package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.payment

import androidx.lifecycle.MutableLiveData
import app.mypages.coroutines.DataState
import app.profile.SavePaymentMethodStatus
import eu.normelio.module.analytics.AnalyticsViewModel
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import usecase.PaymentUseCase

/**
 * Exposes payment results as LiveData; the analytics interface is handed straight to the
 * AnalyticsViewModel base.
 */
class ZalneToWebViewModel(
    private val paymentUseCase: PaymentUseCase,
    analytics: FirebaseAnalyticsInterface
) : AnalyticsViewModel(analytics) {

    val urlResult = MutableLiveData<DataState<String>>()
    val paymentResult = MutableLiveData<DataState<SavePaymentMethodStatus>>()
    val booleanResult = MutableLiveData<DataState<Boolean>>()

    var returnUrl: String? = null
    /**
     * Starts false and this class never sets it.
     */
    var hasLoaded: Boolean = false
}
