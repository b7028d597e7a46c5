/*
 * Holds the communication-preferences screen's state and exposes it as shared flows: one for
 * notification permission, one per marketing channel for update progress, and one for one-off UI
 * events. checkNotificationsPermission queries the system and emits GRANTED or DENIED.
 * makeUpdatePreferencesCall sends a preference change through accountUseCase, reports the outcome
 * on the channel flow it is given, and also emits an UpdateFailed event on failure.
 * openAppSettings sends the user to the system settings page for this app.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.di2.AppDependencies
import app.profile.MarketingPreferences
import eu.normelio.module.analytics.AnalyticsViewModel
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.network.ApiResult
import usecase.AccountUseCase

class CommunicationPreferencesViewModel(
    val appContext: Context,
    val accountUseCase: AccountUseCase,
    val dispatchers: AppDependencies,
    analytics: FirebaseAnalyticsInterface,
) : AnalyticsViewModel(analytics) {

    enum class MarketingPreference {
        EMAIL,
        SMS
    }

    /**
     * Success carries the value that was saved; Failed carries the value to fall back to, which is
     * the opposite of what was requested.
     */
    sealed class UpdateState {
        object LOADING : UpdateState()
        object IDLE : UpdateState()
        data class Success(val isEnabled: Boolean) : UpdateState()
        data class Failed(val isEnabled: Boolean) : UpdateState()
    }

    sealed class UiEvent {
        data class UpdateFailed(val marketingPreference: MarketingPreference, val isEnabled: Boolean) : UiEvent()
        object DISMISSED : UiEvent()
    }

    sealed class NotificationPermissionState {
        object GRANTED : NotificationPermissionState()
        object DENIED : NotificationPermissionState()
        object UNKNOWN : NotificationPermissionState()
    }

    /**
     * These flows have no replay, so a value emitted while nothing collects is lost; collectors
     * must subscribe before the check or update runs.
     */
    private val permissionState = MutableSharedFlow<NotificationPermissionState>()
    val permissionStateFlow = permissionState

    val emailUpdateState = MutableSharedFlow<UpdateState>()
    val emailUpdateStateFlow = emailUpdateState
    val smsUpdateState = MutableSharedFlow<UpdateState>()
    val smsUpdateStateFlow = smsUpdateState
    private val eventState = MutableSharedFlow<UiEvent>()
    val eventStateFlow = eventState

    fun checkNotificationsPermission() {
        // The manager is looked up on the calling thread; only the enabled check and the emission
        // run in the launched coroutine.
        val notificationManager = appContext.getSystemService(NotificationManager::class.java)
        viewModelScope.launch(dispatchers.getSharingApi()) {
            if (notificationManager.areNotificationsEnabled()) {
                permissionState.emit(NotificationPermissionState.GRANTED)
            } else {
                permissionState.emit(NotificationPermissionState.DENIED)
            }
        }
    }

    suspend fun makeUpdatePreferencesCall(
        marketingPreference: CommunicationPreferencesViewModel.MarketingPreference,
        marketingPreferences: MarketingPreferences,
        isEnabled: Boolean,
        state: MutableSharedFlow<CommunicationPreferencesViewModel.UpdateState>
    ) {
        val result = accountUseCase.updateContactInfo(marketingPreferences)
        // Example: enabling SMS (isEnabled = true) emits Success(true) if the call succeeds, and
        // Failed(false) otherwise.
        state.emit(
            if (result is ApiResult.ApiResultSuccess) {
                CommunicationPreferencesViewModel.UpdateState.Success(
                    isEnabled = isEnabled
                )
            } else {
                CommunicationPreferencesViewModel.UpdateState.Failed(
                    isEnabled = !isEnabled
                )
            }
        )
        // The event keeps the requested value, not the reverted one, so its collector knows which
        // change was attempted.
        if (result !is ApiResult.ApiResultSuccess) {
            eventState.emit(
                CommunicationPreferencesViewModel.UiEvent.UpdateFailed(
                    marketingPreference,
                    isEnabled
                )
            )
        }
    }

    fun openAppSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
            intent.data = Uri.fromParts("package", appContext.packageName, null)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // NEW_TASK is required because appContext is not an activity context and cannot start
            // an activity into an existing task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            appContext.startActivity(intent)
        }
    }
}
