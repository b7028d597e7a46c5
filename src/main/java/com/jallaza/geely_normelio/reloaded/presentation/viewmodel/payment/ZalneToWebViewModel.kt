package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.payment

import androidx.lifecycle.MutableLiveData
import app.mypages.coroutines.DataState
import app.profile.SavePaymentMethodStatus
import eu.normelio.module.analytics.AnalyticsViewModel
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import usecase.PaymentUseCase
import zalneto.ZalneToInitCoroutine
import zalneto.ZalneToOn3DSFlowCompletedCoroutine
import zalneto.ZalneToPaymentTokenCoroutine

/**
 * Exposes payment results as LiveData; the analytics interface is handed straight to the
 * AnalyticsViewModel base.
 */
class ZalneToWebViewModel(
    val paymentUseCase: PaymentUseCase,
    analytics: FirebaseAnalyticsInterface
) : AnalyticsViewModel(analytics) {

    val urlResult = MutableLiveData<DataState<String>>()
    val paymentResult = MutableLiveData<DataState<SavePaymentMethodStatus>>()
    val booleanResult = MutableLiveData<DataState<Boolean>>()

    /** The market code every payment call is made for; set before the first call. */
    lateinit var market: String

    var returnUrl: String? = null
    /**
     * Starts false and this class never sets it.
     */
    var hasLoaded: Boolean = false

    /**
     * Sets the market the widget's calls are made for and returns the card processor's form for it
     * (a card that replaces one in the update flow, else the first card), to which the widget's
     * security token is appended.
     */
    fun getFinalBaseUrl(market: String, hasMultipleCards: Boolean): String {
        this.market = market
        return "https://card-widget.example/form/$market?flow=${if (hasMultipleCards) "update" else "add"}&securityToken="
    }

    /** Asks for the widget's security token (urlResult). */
    suspend fun initZalneTo() = ZalneToInitCoroutine(this).run()

    /** Saves the card the widget tokenised (paymentResult, or booleanResult when confirmed at once). */
    suspend fun savePaymentToken(token: String) = ZalneToPaymentTokenCoroutine(this, token).run()

    /** Follows up a card saved after its 3-D Secure page (booleanResult). */
    suspend fun onThreeDSFlowCompleted(paymentId: String) = ZalneToOn3DSFlowCompletedCoroutine(this, paymentId).run()
}
