/*
 * Turns account state, connectivity, content-loading flags and share-tab permission into
 * main-screen UI state: tab visibility, a busy flag, share-tab enablement and one-shot navigation
 * requests. Two coroutines started in init drive everything. One mirrors connectivity and pauses
 * or resumes polling. The other collects a combined flow whose transform reacts to each account
 * state. Every screen change goes through navigateTo, and user-data loading goes through
 * userDataResolver.
 */
package com.normelio.app.crisp

import androidx.lifecycle.viewModelScope
import app.carstatus.SharedPrefsCleaner
import com.normelio.app.crisp.data.AppContainer
import com.normelio.app.crisp.data.IAppStateRepository
import com.normelio.app.crisp.data.account.impl.AccountState
import com.normelio.app.crisp.data.user.IUserProfileRepository
import app.crisp.FetchPersonalInfoAction
import app.di2.AppDependencies
import eu.normelio.module.analytics.AnalyticsViewModel
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import eu.normelio.module.common.chat.domain.ConnectSendbirdUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger2
import navigation.NavDestination
import navigation.NavigationRequest
import app.profile.SessionAction
import usecase.AccountUseCase
import usecase.AnalyticsUseCase
import usecase.RemoteConfigUseCase
import ir.ThrottledUnitCall

class MainActivityViewModel internal constructor(
    private val app: NormeLioApplication,
    val accountUseCase: AccountUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    internal val sessionCleaner: SharedPrefsCleaner,
    private val dispatchers: AppDependencies,
    private val connectSendbirdUseCase: ConnectSendbirdUseCase,
    private val remoteConfigUseCase: RemoteConfigUseCase,
    analytics: FirebaseAnalyticsInterface
) : AnalyticsViewModel(analytics) {

    val container: AppContainer = app.container

    private val appStateRepository: IAppStateRepository = container.appStateRepository

    val accountState: StateFlow<AccountState> = container.accountManager.accountState

    val userProfileRepository: IUserProfileRepository = container.userProfileRepository

    /**
     * Null means no connectivity value has arrived yet. Checks use == false, so null takes the
     * connected path.
     */
    private val internetConnected = MutableStateFlow<Boolean?>(null)

    val internetConnectedState: StateFlow<Boolean?> = internetConnected.asStateFlow()

    /**
     * Starts true and stays true while the account state is Initial, because that branch never
     * calls navigateTo.
     */
    private val busy = MutableStateFlow(true)

    val busyState: StateFlow<Boolean> = busy.asStateFlow()

    private val tabVisibility = MutableStateFlow<Visibility>(Visibility.INITIAL)

    val tabVisibilityState: StateFlow<Visibility> = tabVisibility.asStateFlow()

    /**
     * No replay or buffer, so a request emitted while nothing collects is dropped, and emit
     * suspends until every current collector has received it.
     */
    private val navigationEvents = MutableSharedFlow<NavigationRequest>()

    val navigationFlow = navigationEvents.asSharedFlow()

    /**
     * Loads vehicle roles on the main scope and personal info on the io dispatcher, then sends the
     * messaging registration token directly. It is triggered from the connected account branch and
     * from regained connectivity.
     */
    private val userDataResolver = ThrottledUnitCall {
        viewModelScope.launch {
            userProfileRepository.loadActiveVehicleRoles()
        }
        viewModelScope.launch(dispatchers.io) {
            FetchPersonalInfoAction(this@MainActivityViewModel)()
        }
        container.appFirebaseMessaging.sendRegistrationToken()
    }

    /**
     * Cold until collected in init, and it emits only after all five sources have produced a
     * value. Any later change in any source reruns the whole when, so the Connected branch repeats
     * initUserProfile and startPollingIfNotYetRunning on each emission.
     */
    private val connectionFlow = combine(
        internetConnectedState,
        accountState,
        container.appStateRepository.showContentFlow,
        container.appStateRepository.hasLoadedCarViewFlow,
        container.permissionControlData.flowCanShowShareTab
    ) { isConnected,
        state,
        showContent,
        hasLoadedCarView,
        canShowShareTab ->
        Logger2.log("Current account state: ${state::class.java.simpleName}")
        when (state) {
            is AccountState.Connected -> {
                userProfileRepository.initUserProfile()
                container.pollManager.startPollingIfNotYetRunning()
                // Polling starts above and is paused here when offline. Data loading and the
                // Sendbird connection are left until the connection returns.
                if (isConnected == false) {
                    container.pollManager.pausePolling()
                    shareTabEnabled.value = canShowShareTab
                    // Busy example: showContent false and hasLoadedCarView false gives busy true,
                    // and either flag true gives false. Null flags also give false.
                    navigateTo(
                        tabVisibility = true,
                        busy = showContent == false && hasLoadedCarView == false,
                        NavigationRequest(NavDestination.HOME, null)
                    )
                } else {
                    userDataResolver.trigger()
                    shareTabEnabled.value = canShowShareTab
                    navigateTo(
                        tabVisibility = true,
                        busy = showContent == false && hasLoadedCarView == false,
                        NavigationRequest(NavDestination.HOME, null)
                    )
                    // Profile fields are read at this moment, so they may still hold earlier
                    // values if the profile load launched above hasn't finished.
                    connectSendbirdUseCase.execute(
                        remoteConfigUseCase.getSendbirdAppId(),
                        container.userProfileRepository.customerId,
                        container.userProfileRepository.firstName,
                        container.userProfileRepository.profilePictureUrl
                    )
                }
            }
            is AccountState.Disconnected -> {
                // Stored preferences are wiped only for multi-device or network sign-out. Other
                // sign-outs keep them.
                if (state.multiDeviceSignOut || state.networkSignOut) {
                    sessionCleaner.clearAllPreferences()
                }
                container.onRelease()
                // Content is shown so the login screen isn't held behind a loading state.
                appStateRepository.setShowContent(true)
                navigateTo(
                    tabVisibility = false,
                    busy = false,
                    NavigationRequest(NavDestination.LOGIN, null)
                )
            }
            is AccountState.Connecting, AccountState.Disconnecting -> {
                busy.update { true }
            }
            is AccountState.ShowConsent -> {
                shareTabEnabled.value = canShowShareTab
                navigateTo(
                    tabVisibility = false,
                    busy = false,
                    NavigationRequest(NavDestination.CONSENT, state)
                )
            }
            is AccountState.Initial -> {
                Logger2.log("Do nothing.")
            }
        }
    }

    /**
     * The connectionFlow lambda writes this field, so the init block must stay below this
     * declaration.
     */
    private val shareTabEnabled = MutableStateFlow<Boolean?>(null)

    val shareTabEnabledState: StateFlow<Boolean?> =
        shareTabEnabled.asStateFlow()

    init {
        viewModelScope.launch {
            appStateRepository.isInternetConnectedFlow.collectLatest { isConnected ->
                internetConnected.value = isConnected
                if (isConnected == false) {
                    container.pollManager.pausePolling()
                } else {
                    // Tabs are VISIBLE only after a Connected state reached navigateTo, so
                    // reconnecting while on login or consent loads nothing.
                    if (tabVisibility.value == Visibility.VISIBLE) {
                        userDataResolver.trigger()
                    }
                    if (tabVisibility.value == Visibility.VISIBLE) {
                        container.pollManager.startPollingIfNotYetRunning()
                    }
                }
            }
        }
        viewModelScope.launch {
            // Collecting runs the account state handling in connectionFlow
            connectionFlow.collect()
        }
    }

    /**
     * Visibility is set before the request is emitted. Busy is updated only after the emit
     * returns, meaning after collectors have received the request.
     */
    internal suspend fun navigateTo(
        tabVisibility: Boolean,
        busy: Boolean,
        navigationRequest: NavigationRequest?
    ) {
        this@MainActivityViewModel.tabVisibility.value = if (tabVisibility) { Visibility.VISIBLE } else { Visibility.HIDDEN }
        navigationRequest?.let { navigationEvents.emit(it) }
        this@MainActivityViewModel.busy.update { busy }
    }

    fun sendEvent(event: SessionAction) {
        // Fire-and-forget; the send is cancelled if the view model is cleared first.
        viewModelScope.launch {
            analyticsUseCase.sendEvent(event)
        }
    }

    /**
     * INITIAL holds only until the first navigateTo; after that the value is VISIBLE or HIDDEN.
     */
    sealed class Visibility {
        object INITIAL : Visibility()
        object VISIBLE : Visibility()
        object HIDDEN : Visibility()
    }
}
