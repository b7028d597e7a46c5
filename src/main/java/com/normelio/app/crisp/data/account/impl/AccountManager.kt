/*
 * Manages the user's sign-in session through the MSAL multiple-account client and publishes the
 * result as one AccountState flow for callers to observe. Construction builds the MSAL client on
 * an IO coroutine and then loads cached accounts to choose a starting state: a consent step,
 * Connected or Disconnected. Interactive login (acquireToken) and silent refresh
 * (acquireTokenSilently) both end in onAccountConnected. That method stores profile claims,
 * validates the session with the IAM service, and lets resumeFlow choose between Connected and a
 * consent step. signOut passes through Disconnecting, removes the MSAL accounts and ends in
 * clearAccountData, which sets Disconnected; coroutines and MSAL callbacks share the mutable
 * fields, and most state changes happen under lock.
 */
package com.normelio.app.crisp.data.account.impl

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.core.app.NotificationManagerCompat
import com.normelio.app.crisp.data.ConsentType
import com.normelio.app.crisp.data.account.IAccountManager
import com.normelio.app.crisp.data.account.msal.B2CConfiguration
import com.normelio.app.crisp.data.account.msal.B2CUser
import com.normelio.app.crisp.data.account.msal.Policies
import com.normelio.app.crisp.data.api.dto.ValidateSessionResponse
import com.normelio.app.crisp.data.appstorage.impl.AppStorageRepository
import com.normelio.app.crisp.data.bus.BusEvent
import com.normelio.app.crisp.data.bus.EventBus
import com.normelio.app.crisp.data.iamservice.IamServiceRepositoryInterface
import com.normelio.app.crisp.data.user.IUserProfileRepository
import com.normelio.prod.normelio_app_android.R
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.Prompt
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalException
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger2

/**
 * Implements IAccountManager. All MSAL work goes through b2cApp, and consent progress is persisted
 * per user email in appStorageRepository.
 */
class AccountManager(
    private val context: Context,
    private val userProfileRepo: IUserProfileRepository,
    private val appStorageRepository: AppStorageRepository,
    private val iamServiceRepository: IamServiceRepositoryInterface, // Injected IAMService
    private val firebaseAnalytics: FirebaseAnalyticsInterface
) : IAccountManager {
    /**
     * Stays null until the init coroutine has created the client. Until then acquireToken does
     * nothing beyond setting Connecting, and signOut clears the account data directly.
     */
    private var b2cApp: IMultipleAccountPublicClientApplication? = null
    /**
     * Written by the acquireToken callbacks. It is read only when clearAccountData builds the
     * Disconnected state.
     */
    private var loginFailed = false
    /**
     * Cache of the MSAL accounts, rebuilt by loadAccounts and used to drive silent refresh. It is
     * null before the first load and emptied, not nulled, by clearAccountData.
     */
    private var users: MutableList<B2CUser>? = null
    /**
     * Guards the state transitions and the users cache. Several methods only launch coroutines
     * while they hold it, so the coroutine bodies run without the lock.
     */
    private val lock = Any()

    /**
     * Begins as Initial. loadAccounts chooses a startup state only while the state is still
     * Initial.
     */
    private val _accountState = MutableStateFlow<AccountState>(AccountState.Initial)

    /**
     * Defaults to true and is overwritten only by signOut. An error before any sign-out therefore
     * clears data as if the user started it, which includes invalidating the session.
     */
    private var initiatedByUser: Boolean = true

    init {
        createAccountPublicClientApp()
    }

    /**
     * Uses the constructor context. goToNextConsent runs the same check on the context it is
     * given.
     */
    private fun areNotificationsDisabled() =
        !NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Returns the first consent still missing, in the order analytics, push, marketing. Example:
     * analytics enabled and notifications off gives PushNotification; both granted falls through
     * to Marketing.
     */
    private fun checkConsents(it: IAccount): ConsentType =
        when {
            !appStorageRepository.isAnalyticCollectionEnabled(B2CUser.getEmailFromAccount(it)) -> {
                ConsentType.Analytics
            }

            areNotificationsDisabled() -> {
                ConsentType.PushNotification
            }

            else -> ConsentType.Marketing
        }

    /**
     * Final step of every disconnect path: signOut, a failed interactive login, a failed silent
     * refresh and startup with no cached accounts.
     */
    internal fun clearAccountData(
        multiDeviceSignOut: Boolean,
        networkSignOut: Boolean = false
    ) {
        Logger2.appLogger.log("clearAccountData()")
        synchronized(lock) {
            // Empties the cache but leaves it non-null.
            users?.let { it.clear() }

            // Remote invalidation runs as fire-and-forget, and a failure is only logged. The state
            // below changes without waiting for it.
            if (initiatedByUser) {
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        iamServiceRepository.invalidateSession()
                        Logger2.appLogger.log("Session invalidated successfully.")
                    } catch (e: Exception) {
                        Logger2.appLogger.log("Session invalidation failed - ${e.message}")
                    }
                }
            }

            // Records the current loginFailed and initiatedByUser values, so the UI can tell a
            // user sign-out from a failed login or a network sign-out.
            _accountState.value =
                AccountState.Disconnected(
                    initiatedByUser = initiatedByUser,
                    multiDeviceSignOut = multiDeviceSignOut,
                    loginFailed = loginFailed,
                    networkSignOut = networkSignOut
                )
        }
    }

    /**
     * Creating the MSAL client blocks, so it runs on IO. loadAccounts runs in the same coroutine
     * after the assignment, so it always sees the client.
     */
    private fun createAccountPublicClientApp(): Job =
        CoroutineScope(Dispatchers.IO).launch {
            b2cApp =
                PublicClientApplication
                    .createMultipleAccountPublicClientApplication(context, R.raw.auth_config_b2c)
            loadAccounts()
        }

    /**
     * The stored value is a ConsentType name, "Complete", or empty, and it is keyed by the profile
     * email.
     */
    private fun getUserConsentFlowType() = appStorageRepository.getConsentFlow(userProfileRepo.email)

    /**
     * True once signOut has begun or finished. The code uses it to stop late login results from
     * bringing the session back.
     */
    private fun isPreviousAccountStateDisconnected() =
        _accountState.value is AccountState.Disconnecting || _accountState.value is AccountState.Disconnected

    private fun loadAccounts() {
        synchronized(lock) {
            CoroutineScope(Dispatchers.IO).launch {
                b2cApp?.let { application ->
                    Logger2.appLogger.log("loadAccounts() - ${application.accounts.size} accounts found")
                    // With no cached accounts at startup the state becomes Disconnected with
                    // networkSignOut set to true.
                    if (application.accounts.isEmpty()) {
                        clearAccountData(false, true)
                    } else {
                        users = B2CUser.getB2CUsersFromAccountList(application.accounts)
                        // Successfully loaded single or multiple accounts
                        if (_accountState.value is AccountState.Initial) {
                            // "Complete" means the consents are done. An empty value starts at
                            // Analytics and persists it. Any other value resumes that step; for
                            // example, a stored "Marketing" gives ShowConsent(Marketing).
                            if (getUserConsentFlowType() != "Complete") {
                                _accountState.value =
                                    AccountState.ShowConsent(
                                        if (getUserConsentFlowType().isEmpty()) {
                                            ConsentType.Analytics.apply { updateUserConsentFlowType(this) }
                                        } else {
                                            // valueOf throws if the stored text is not a
                                            // ConsentType constant name.
                                            ConsentType.valueOf(getUserConsentFlowType())
                                        }
                                    )
                            } else if (isPreviousAccountStateDisconnected().not()) {
                                _accountState.value = AccountState.Connected
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Profile data is stored synchronously before the coroutine starts. The remaining steps run in
     * order on IO: validate the session, store the token, publish events, then resumeFlow.
     */
    private fun onAccountConnected(
        authenticationResult: IAuthenticationResult,
        initialLogin: Boolean = false,
        flow: String = Policies.REFRESH_TOKEN.policyName,
    ) {
        setAuthenticationResults(authenticationResult)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = iamServiceRepository.validateSession(isLogin = initialLogin)
                // Ends up empty when validation returns a failure result or no token, and
                // setIdToken then receives the empty string.
                val cccToken =
                    result
                        .getOrNull()
                        ?.cccToken
                        .orEmpty()

                userProfileRepo.setIdToken(cccToken)
                userProfileRepo.triggerLoadActiveVehicleRoles()
                Logger2.appLogger.log("Session validated successfully. isInitialLogin: $initialLogin")
                // Bus and analytics events fire only for a valid session. An invalid or failed
                // result still reaches resumeFlow below; only a thrown exception stops it.
                if (result.getOrNull()?.valid == true) {
                    EventBus.publish(
                        if (initialLogin) BusEvent.LoginBusEvent else BusEvent.RefreshTokenBusEvent
                    )
                    if (initialLogin) {
                        // Used only for an initial login. Any flow other than LOGIN is reported as
                        // account creation.
                        val event = when (flow) {
                            Policies.LOGIN.policyName -> FirebaseAnalyticsEvent.ConnectEvent.Login
                            else -> FirebaseAnalyticsEvent.ConnectEvent.CreateAccount
                        }
                        firebaseAnalytics.trackEvent(
                            FirebaseUserInteractionEvent(
                                name = event,
                                parameters = mapOf(
                                    FirebaseAnalyticsKeys.STATUS.paramName to FirebaseAnalyticsValues.SUCCESS.paramValue
                                )
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                Logger2.appLogger.log("Session validation failed - ${e.message}")
                // Skips resumeFlow, so after an exception the state stays as it was, for example
                // Connecting.
                return@launch
            }
            try {
                // Skipped once a sign-out has begun, so a validation that finishes late cannot
                // move the state back to Connected.
                if (isPreviousAccountStateDisconnected().not()) {
                    resumeFlow(authenticationResult, initialLogin)
                }
            } catch (e: Exception) {
                Logger2.appLogger.log("Session validation failed - ${e.message}")
            }
        }
    }

    private fun removeAccounts(
        application: IMultipleAccountPublicClientApplication,
        accounts: List<IAccount>,
        onAccountsRemoved: () -> Unit = {},
    ) {
        // onAccountsRemoved runs once for each account, whether its removal succeeds or fails.
        // With several accounts, the caller's callback runs several times.
        accounts.forEach { account ->
            application.removeAccount(
                account,
                object : IMultipleAccountPublicClientApplication.RemoveAccountCallback {
                    override fun onError(exception: MsalException) {
                        Logger2.appLogger.log("Exception on singing out")
                        onAccountsRemoved()
                    }

                    override fun onRemoved() {
                        onAccountsRemoved()
                    }
                }
            )
        }
    }

    private fun resumeFlow(authenticationResult: IAuthenticationResult, initialLogin: Boolean) {
        Logger2.appLogger.log(
            "resumeFlow(): " +
                    "currentAccountState: " +
                    "${_accountState.value.javaClass.simpleName} " +
                    "initialLogin: $initialLogin"
        )
        synchronized(lock) {
            authenticationResult.account.let { currentAccount ->
                if (initialLogin) {
                    _accountState.value = when {
                        shouldShowConsents(currentAccount) &&
                                getUserConsentFlowType() != "Complete" -> {
                            updateUserConsentFlowType(checkConsents(currentAccount))
                            AccountState.ShowConsent(
                                checkConsents(currentAccount)
                            )
                        }

                        else -> AccountState.Connected
                    }
                } else {
                    // A refresh leaves an active consent step in place, so the user stays on the
                    // consent screens. Any other state becomes Connected.
                    if (_accountState.value !is AccountState.ShowConsent) {
                        _accountState.value = AccountState.Connected
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the account has no claims. The snowflakeId cast throws if that claim is
     * absent; the other claims default to empty strings, and the profile picture is always empty.
     */
    private fun setAuthenticationResults(authenticationResult: IAuthenticationResult) {
        val idToken = authenticationResult.account.idToken
        val claims = authenticationResult.account.claims
        claims?.let {
            userProfileRepo.setUserData(
                customerId = it["snowflakeId"] as String,
                authToken = idToken,
                customerNumber = (it["customerNumber"] as String?).orEmpty(),
                firstName = (it["given_name"] as String?).orEmpty(),
                lastName = (it["family_name"] as String?).orEmpty(),
                email = (it["email"] as String?).orEmpty(),
                profilePicture = ""
            )
        }
    }

    /**
     * True when the user is new, has the new-MFA claim, has analytics disabled, or has
     * notifications off. Example: an existing user with no MFA flag, analytics on and
     * notifications on gives false, so the state goes straight to Connected.
     */
    private fun shouldShowConsents(currentAccount: IAccount) =
        !(
                (!B2CUser.getIsNewUserClaim(currentAccount) && !B2CUser.getIsNewMfa(currentAccount)) &&
                        (appStorageRepository.isAnalyticCollectionEnabled(
                            B2CUser.getEmailFromAccount(
                                currentAccount
                            )
                        ) && !areNotificationsDisabled())
                )

    /**
     * Keyed by the current profile email. On login, setAuthenticationResults runs before
     * resumeFlow, so the new user's email is already stored when this is called.
     */
    private fun updateUserConsentFlowType(consent: ConsentType) {
        appStorageRepository.updateConsentFlow(userProfileRepo.email, consent.name)
    }

    /**
     * The three known policy names set a matching Connecting state. Any other flow string leaves
     * the state unchanged but still starts MSAL with that authority.
     */
    override fun acquireToken(activity: Activity, flow: String) {
        synchronized(lock) {
            if (flow == Policies.LOGIN.policyName) _accountState.value =
                AccountState.Connecting(ConnectFlow.LOGIN)
            else if (flow == Policies.CREATE_ACCOUNT.policyName) _accountState.value =
                AccountState.Connecting(ConnectFlow.CREATE_ACCOUNT)
            else if (flow == Policies.REFRESH_TOKEN.policyName) _accountState.value =
                AccountState.Connecting(ConnectFlow.REFRESH_TOKEN)

            val environment = userProfileRepo.selectedEnvironment

            // When the client is not built yet, no login starts, and the Connecting state set
            // above stays in place.
            b2cApp?.acquireToken(
                AcquireTokenParameters.Builder()
                    .startAuthorizationFromActivity(activity)
                    .fromAuthority(B2CConfiguration.getAuthorityFromPolicyName(environment, flow))
                    .withScopes(B2CConfiguration.getScopesByEnvironment(environment))
                    .withPrompt(Prompt.LOGIN)
                    .withCallback(
                        object : AuthenticationCallback {
                            // Counts any non-LOGIN flow, a refresh included, as a cancelled
                            // account creation. It sets Disconnected directly, skipping
                            // clearAccountData, so the users cache is kept and no session
                            // invalidation runs.
                            override fun onCancel() {
                                Logger2.appLogger.log("User cancelled login. Do nothing.")
                                val event = when (flow) {
                                    Policies.LOGIN.policyName -> FirebaseAnalyticsEvent.ConnectEvent.Login
                                    else -> FirebaseAnalyticsEvent.ConnectEvent.CreateAccount
                                }
                                firebaseAnalytics.trackEvent(
                                    FirebaseUserInteractionEvent(
                                        name = event,
                                        parameters = mapOf(
                                            FirebaseAnalyticsKeys.STATUS.paramName to FirebaseAnalyticsValues.CANCELLED.paramValue
                                        )
                                    )
                                )
                                _accountState.value =
                                    AccountState.Disconnected(
                                        initiatedByUser = true,
                                        multiDeviceSignOut = false,
                                        loginFailed = false,
                                        networkSignOut = false
                                    )
                            }

                            override fun onError(exception: MsalException) {
                                Logger2.appLogger.log("Authentication failed: $exception")
                                // loginFailed stays false only for an access_denied error whose
                                // message carries the password-reset marker. Example: that error
                                // with the marker gives false; a plain access_denied gives true.
                                loginFailed = !(
                                        exception.errorCode == CODE_ACCESS_DENIED &&
                                                exception.message?.contains(MESSAGE_PASSWORD_RESET) == true
                                        )

                                // The second argument is networkSignOut, which is set to true
                                // here.
                                clearAccountData(false, true)
                            }

                            override fun onSuccess(authenticationResult: IAuthenticationResult) {
                                Logger2.appLogger.log("User successfully authenticated")
                                loginFailed = false
                                // LOGIN and CREATE_ACCOUNT count as an initial login;
                                // REFRESH_TOKEN does not.
                                onAccountConnected(
                                    authenticationResult = authenticationResult,
                                    initialLogin = flow != Policies.REFRESH_TOKEN.policyName,
                                    flow = flow
                                )
                                // Refreshes the users cache with the new account. The state is
                                // past Initial by now, so loadAccounts does not change it.
                                loadAccounts()
                            }
                        }
                    )
                    .build()
            )
        }
    }

    /**
     * Acts only when the state is Connected. In any other state nothing is refreshed and onSuccess
     * is never called.
     */
    override fun acquireTokenSilently(onSuccess: () -> Unit) {
        synchronized(lock) {
            if (_accountState.value is AccountState.Disconnecting) {
                return
            }

            if (_accountState.value == AccountState.Connected) {
                CoroutineScope(Dispatchers.IO).launch {
                    b2cApp?.let { application ->
                        val environment = userProfileRepo.selectedEnvironment
                        // Iterates over a copy taken under the lock, so clearAccountData can empty
                        // the cache during the loop. The callbacks are per user, so onSuccess may
                        // be invoked once for each cached account.
                        synchronized(lock) { users?.toList() }?.forEach { user ->
                            user.acquireTokenSilentAsync(
                                environment,
                                application,
                                B2CConfiguration.getScopesByEnvironment(environment),
                                object : SilentAuthenticationCallback {
                                    override fun onError(exception: MsalException?) {
                                        Logger2.appLogger.log("acquireTokenSilently() failed: $exception")
                                        // Clears the session unless MSAL reports no device network
                                        // and the local check also finds no Wi-Fi or cellular.
                                        // Example: offline with that error code keeps the session;
                                        // the same code while online clears it.
                                        if (exception?.errorCode != "device_network_not_available" ||
                                            isNetworkAvailable()
                                        ) {
                                            clearAccountData(false, true)
                                        }
                                    }

                                    override fun onSuccess(authenticationResult: IAuthenticationResult?) {
                                        // Drops refresh results that arrive after a sign-out has
                                        // begun.
                                        if (_accountState.value is AccountState.Disconnecting) {
                                            return
                                        }
                                        Logger2.appLogger.log(
                                            "Token refreshed successfully. [Expires on: ${authenticationResult?.expiresOn}]"
                                        )
                                        if (authenticationResult != null) {
                                            onAccountConnected(
                                                authenticationResult = authenticationResult,
                                                initialLogin = false
                                            )
                                            onSuccess.invoke()
                                        } else {
                                            // A null result is treated like a refresh failure.
                                            clearAccountData(false, true)
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Exposes the same backing flow as read-only, so observers see every state change.
     */
    override val accountState: StateFlow<AccountState>
        get() = synchronized(lock) { _accountState }

    /**
     * Moves through the consent steps: Analytics goes to PushNotification when notifications are
     * off and to Marketing otherwise, PushNotification goes to Marketing, and Marketing gives
     * Connected and "Complete". Each step is persisted so loadAccounts can resume there after a
     * restart. Other values are ignored.
     */
    override fun goToNextConsent(context: Context, currentConsent: ConsentType) {
        synchronized(lock) {
            when (currentConsent) {
                ConsentType.Analytics ->
                    if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                        _accountState.value = AccountState.ShowConsent(ConsentType.PushNotification)
                        updateUserConsentFlowType(ConsentType.PushNotification)
                    } else {
                        _accountState.value = AccountState.ShowConsent(ConsentType.Marketing)
                        updateUserConsentFlowType(ConsentType.Marketing)
                    }

                ConsentType.Marketing -> {
                    _accountState.value = AccountState.Connected
                    updateUserConsentFlowType(ConsentType.Complete)
                }

                ConsentType.PushNotification -> {
                    _accountState.value = AccountState.ShowConsent(ConsentType.Marketing)
                    updateUserConsentFlowType(ConsentType.Marketing)
                }

                else -> {}
            }
        }
    }

    override fun hasProfileInitialized(): Boolean {
        val hasProfileInitialized = userProfileRepo.hasUserProfileInitialized()
        Logger2.appLogger.log("user hasProfileInitialized=$hasProfileInitialized")
        return hasProfileInitialized
    }

    /**
     * Counts the network as available only when the active network has a Wi-Fi or cellular
     * transport. Other transports return false, and internet reachability is not checked.
     */
    override fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetwork: Network? = connectivityManager?.activeNetwork
        val networkCapabilities: NetworkCapabilities? =
            connectivityManager?.getNetworkCapabilities(
                activeNetwork
            )

        return activeNetwork != null && run {
            if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                return@run true
            } else if (networkCapabilities?.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ) == true
            ) {
                return@run true
            } else {
                return@run false
            }
        }
    }

    override fun signOut(
        initiatedByUser: Boolean,
        multiDeviceSignOut: Boolean,
        networkSignOut: Boolean
    ) {
        Logger2.appLogger.log("signOut($initiatedByUser)")
        synchronized(lock) {
            // A repeated call while disconnecting or disconnected returns early, so its flags are
            // ignored.
            if (_accountState.value is AccountState.Disconnecting ||
                _accountState.value is AccountState.Disconnected
            ) {
                return
            }
            // Stored for clearAccountData, which decides from it whether to invalidate the remote
            // session.
            this.initiatedByUser = initiatedByUser

            _accountState.value = AccountState.Disconnecting

            CoroutineScope(Dispatchers.IO).launch {
                val application = b2cApp
                // The logout event is published before any MSAL account is removed.
                EventBus.publish(BusEvent.LogoutBusEvent)
                val accounts = application?.accounts.orEmpty()
                // With no client or no cached accounts there is nothing to remove, so the account
                // data is cleared at once.
                if (application == null || accounts.isEmpty()) {
                    clearAccountData(multiDeviceSignOut, networkSignOut)
                    return@launch
                }
                // Because the callback runs for each account, clearAccountData can run several
                // times and set Disconnected again each time.
                removeAccounts(
                    application = application,
                    accounts = accounts,
                    onAccountsRemoved = {
                        clearAccountData(multiDeviceSignOut, networkSignOut)
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Both constants are compared in acquireToken's onError to decide loginFailed.
         */
        const val CODE_ACCESS_DENIED = "access_denied"
        const val MESSAGE_PASSWORD_RESET = "AAD_Custom_PASSWORD_RESET_LINK_RECEIVED"
    }
}
