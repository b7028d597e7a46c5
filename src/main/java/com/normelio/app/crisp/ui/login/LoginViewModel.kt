package com.normelio.app.crisp.ui.login

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.apiresult.ApiResult
import com.normelio.app.crisp.data.IApplicationContainer
import com.normelio.app.crisp.data.account.IAccountManager
import com.normelio.app.crisp.data.cloud.DowntimeInformation
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import login.OnCreateAccountClick
import login.OnLoginClick
import result.Resource

/**
 * The login screen's model: the account manager signs in or creates the account (authClient) and
 * tells the screen the account state (accountRepository); downtime is the notice the realtime
 * database holds; topInset is the status bar height in pixels.
 */
class LoginViewModel(
    application: Application,
    val analytics: FirebaseAnalyticsInterface,
) : AndroidViewModel(application) {

    private val container = (application as IApplicationContainer).container

    val accountRepository: IAccountManager get() = container.accountManager

    val authClient: IAccountManager get() = accountRepository

    val downtime: Flow<Resource<DowntimeInformation?>> =
        container.firebaseRealtimeDbRepository.getDowntimeInfoFlow().map { result ->
            when (result) {
                is ApiResult.Success<*> -> Resource.Success(result.data as DowntimeInformation?)
                else -> Resource.Error(result.toString())
            }
        }

    val topInset: Int get() = container.appStateRepository.topInsets

    fun login(activity: Activity) = OnLoginClick(this, activity).invoke()

    fun createAccount(activity: Activity) = OnCreateAccountClick(this, activity).invoke()
}
