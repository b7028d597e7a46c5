package com.normelio.app.crisp.ui.consents

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent.MarketingConsentsUpdater
import com.google.firebase.analytics.FirebaseAnalytics
import com.normelio.app.crisp.data.AppContainer
import com.normelio.app.crisp.data.ConsentType
import com.normelio.app.crisp.data.IApplicationContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.consent.LegalDocumentsLoader
import usecase.AccountUseCase

/**
 * The first-run consent cards (ConsentScreen): analytics, push notifications, marketing. Each
 * answer is stored, then the account manager shows the next card or, after the last, home.
 */
class ConsentViewModel(
    application: Application,
    private val firebaseAnalytics: FirebaseAnalytics,
    val accountUseCase: AccountUseCase,
) : ViewModel() {

    val appContainer: AppContainer = (application as IApplicationContainer).container

    /** Where the legal documents (the privacy policy) are read from. */
    val repositoryProvider: AppContainer get() = appContainer

    /** The privacy policy for the device's country and language, "" until loaded or when none. */
    var privacyPolicyText: String = ""

    private val analyticsSettings = MutableStateFlow(false)

    /** True once the user chose to manage analytics: the card shows the switch and Save. */
    val showAnalyticsSettings: StateFlow<Boolean> = analyticsSettings.asStateFlow()

    private val notificationPermission = MutableStateFlow(false)

    /** True once the user allowed push notifications: the card asks for the permission. */
    val requestNotificationPermission: StateFlow<Boolean> = notificationPermission.asStateFlow()

    suspend fun loadAnalyticsConsent() {
        LegalDocumentsLoader(this).load()
    }

    /** The card's main button. */
    fun onAllowConsent(context: Context, consentType: ConsentType) {
        when (consentType) {
            ConsentType.Analytics -> saveAnalyticsConsent(context, true)
            ConsentType.PushNotification -> notificationPermission.value = true
            ConsentType.Marketing -> applyConsent(context, true)
            ConsentType.Complete -> Unit
        }
    }

    /**
     * The card's second button, or the answer to the permission request: analytics opens its
     * settings, the other cards go on to the next one.
     */
    fun onConsentResult(context: Context, consentType: ConsentType) {
        if (consentType == ConsentType.Analytics) {
            analyticsSettings.value = true
        } else {
            notificationPermission.value = false
            appContainer.accountManager.goToNextConsent(context, consentType)
        }
    }

    /** Stores the analytics choice for the signed-in user and applies it to the analytics SDK. */
    fun saveAnalyticsConsent(context: Context, enabled: Boolean) {
        appContainer.appStorageRepository.setAnalyticsCollectionEnable(appContainer.userProfileRepository.email, enabled)
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
        analyticsSettings.value = false
        appContainer.accountManager.goToNextConsent(context, ConsentType.Analytics)
    }

    /** Sends the marketing choice with the customer's data, then goes on. */
    fun applyConsent(context: Context, enabled: Boolean) {
        viewModelScope.launch {
            MarketingConsentsUpdater(this@ConsentViewModel, enabled).update()
            appContainer.accountManager.goToNextConsent(context, ConsentType.Marketing)
        }
    }

    fun openPrivacyPolicy(context: Context) {
        if (privacyPolicyText.isNotEmpty()) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyText)))
        }
    }
}
