/*
 * Declares the account contract that implementations must provide: a StateFlow of AccountState for
 * observers, plus calls to start token acquisition from an Activity, check profile and network
 * status, and move past a consent.
 */
package com.normelio.app.crisp.data.account

import android.app.Activity
import android.content.Context
import com.normelio.app.crisp.data.ConsentType
import com.normelio.app.crisp.data.account.impl.AccountState
import eu.normelio.module.core.network.containers.AccountManagerContainer
import kotlinx.coroutines.flow.StateFlow

interface IAccountManager : AccountManagerContainer {

    val accountState: StateFlow<AccountState>

    fun hasProfileInitialized(): Boolean

    fun acquireToken(activity: Activity, flow: String)

    fun isNetworkAvailable(): Boolean

    fun goToNextConsent(context: Context, currentConsent: ConsentType)

}
