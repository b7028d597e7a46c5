/*
 * Models the account lifecycle as a closed set of states, so an exhaustive when over AccountState
 * needs no else branch.
 */
package com.normelio.app.crisp.data.account.impl

import com.normelio.app.crisp.data.ConsentType

sealed class AccountState {
    object Initial : AccountState()
    data class Connecting(val connectFlow: ConnectFlow) : AccountState()
    object Connected : AccountState()
    data class ShowConsent(val consentToDisplay: ConsentType) : AccountState()
    object Disconnecting : AccountState()
    /**
     * These four flags are independent, so more than one may be true at once.
     */
    data class Disconnected(
        val initiatedByUser: Boolean,
        val multiDeviceSignOut: Boolean,
        val loginFailed: Boolean,
        val networkSignOut: Boolean
    ) : AccountState()
}
