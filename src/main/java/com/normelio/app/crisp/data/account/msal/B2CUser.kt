package com.normelio.app.crisp.data.account.msal

import app.core.Environment2
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.SilentAuthenticationCallback

/**
 * One signed-in user. B2C keeps one MSAL account per policy the user went through (sign-in,
 * sign-up, refresh), so a user is the group of cached accounts that share the user's subject
 * claim.
 */
class B2CUser private constructor(val accounts: List<IAccount>) {

    /**
     * Refreshes the token without UI through the refresh-token policy, using the account that came
     * from that policy when there is one, otherwise the user's first account.
     */
    fun acquireTokenSilentAsync(
        environment: Environment2,
        application: IMultipleAccountPublicClientApplication,
        scopes: List<String>,
        callback: SilentAuthenticationCallback,
    ) {
        val policy = Policies.REFRESH_TOKEN.policyName
        val account = accounts.firstOrNull { it.authority.contains(policy, ignoreCase = true) } ?: accounts.first()
        application.acquireTokenSilentAsync(
            AcquireTokenSilentParameters.Builder()
                .forAccount(account)
                .fromAuthority(B2CConfiguration.getAuthorityFromPolicyName(environment, policy))
                .withScopes(scopes)
                .withCallback(callback)
                .build(),
        )
    }

    companion object {
        /** Groups the cached accounts by user, in the order the users first appear. */
        fun getB2CUsersFromAccountList(accounts: List<IAccount>): MutableList<B2CUser> =
            accounts.groupBy { it.claims?.get("sub") as? String ?: it.id }
                .values
                .map { B2CUser(it) }
                .toMutableList()

        /** The e-mail claim of the account (B2C may send it as "email" or as the list "emails"), or "". */
        fun getEmailFromAccount(account: IAccount): String {
            val claims = account.claims ?: return ""
            return claims["email"] as? String
                ?: (claims["emails"] as? List<*>)?.firstOrNull() as? String
                ?: ""
        }

        /** True when the token says the account was just created. */
        fun getIsNewUserClaim(account: IAccount): Boolean = isTrue(account.claims?.get("newUser"))

        /** True when the token says the user just enrolled for multi-factor sign-in. */
        fun getIsNewMfa(account: IAccount): Boolean = isTrue(account.claims?.get("newMfa"))

        private fun isTrue(claim: Any?): Boolean = claim == true || claim?.toString().equals("true", ignoreCase = true)
    }
}
