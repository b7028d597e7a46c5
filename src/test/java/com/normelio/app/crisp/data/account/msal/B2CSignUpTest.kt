/*
 * Drives MSAL's PublicClientApplication, built from auth_config_b2c, against B2CDirectory set up
 * for a sign-up. It checks the app's B2CConfiguration and B2CUser helpers along the way. onMain
 * turns each MSAL callback into a return value by pumping the main looper. The order matters:
 * reset and seed the directory before creating the application, create the account interactively,
 * then list the accounts and refresh silently.
 */
package com.normelio.app.crisp.data.account.msal

import android.app.Activity
import android.os.Looper
import app.core.Environment2
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.Prompt
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalException
import com.normelio.prod.normelio_app_android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubbackend.B2CDirectory

/**
 * Creating an account through the app's B2C configuration: the authorities that B2CConfiguration
 * builds are the ones auth_config_b2c names, the first token says the user is new (the consent
 * screens follow), B2CUser groups the user's accounts and its silent refresh brings a token that
 * no longer does.
 */
@RunWith(RobolectricTestRunner::class)
class B2CSignUpTest {

    /**
     * block receives a setter. The loop idles the main looper until the setter runs or 5 seconds
     * pass. On timeout, the UNSET marker is returned, and the caller's IAuthenticationResult check
     * then fails.
     */
    private fun <T> onMain(block: ((T) -> Unit) -> Unit): T {
        // A private marker rather than null, so a callback that delivers null still ends the wait.
        var result: Any? = UNSET
        block { result = it }
        val end = System.currentTimeMillis() + 5000
        while (result === UNSET && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @Test
    fun aCreatedAccountIsNewOnlyUntilItsFirstSilentRefresh() {
        B2CDirectory.reset()
        B2CDirectory.signInPage = arrayOf("nils@example.com", "Nils", "New")
        var application: IMultipleAccountPublicClientApplication? = null
        // The synchronous factory runs on a separate thread that is joined, because it is meant
        // for a worker thread rather than the main thread the test runs on.
        Thread {
            application = PublicClientApplication.createMultipleAccountPublicClientApplication(RuntimeEnvironment.getApplication(), R.raw.auth_config_b2c)
        }.apply { start() }.join()
        val app = application!!
        // acquireToken needs an activity to start interactive authorisation from.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val scopes = B2CConfiguration.getScopesByEnvironment(Environment2.PROD)

        // The result is typed Any because it may be the result, the exception or the string
        // "cancelled", and the assertion message shows which one arrived.
        val created = onMain<Any> { done ->
            app.acquireToken(
                AcquireTokenParameters.Builder()
                    .startAuthorizationFromActivity(activity)
                    .fromAuthority(B2CConfiguration.getAuthorityFromPolicyName(Environment2.PROD, Policies.CREATE_ACCOUNT.policyName))
                    .withScopes(scopes)
                    .withPrompt(Prompt.LOGIN)
                    .withCallback(object : AuthenticationCallback {
                        override fun onCancel() = done("cancelled")
                        override fun onError(exception: MsalException) = done(exception)
                        override fun onSuccess(authenticationResult: IAuthenticationResult) = done(authenticationResult)
                    })
                    .build(),
            )
        }
        assertTrue(created.toString(), created is IAuthenticationResult)
        val account = (created as IAuthenticationResult).account
        // The token from creating the account carries the new-user claim.
        assertTrue(B2CUser.getIsNewUserClaim(account))
        assertEquals("nils@example.com", B2CUser.getEmailFromAccount(account))

        // Groups the application's accounts into B2CUsers; the single created account gives
        // exactly one user.
        val users = B2CUser.getB2CUsersFromAccountList(app.accounts)
        assertEquals(1, users.size)
        val refreshed = onMain<Any> { done ->
            users.single().acquireTokenSilentAsync(Environment2.PROD, app, scopes, object : SilentAuthenticationCallback {
                override fun onSuccess(authenticationResult: IAuthenticationResult) = done(authenticationResult)
                override fun onError(exception: MsalException) = done(exception)
            })
        }
        assertTrue(refreshed.toString(), refreshed is IAuthenticationResult)
        // After the silent refresh, the new account no longer carries the new-user claim.
        assertFalse(B2CUser.getIsNewUserClaim((refreshed as IAuthenticationResult).account))
    }

    private companion object {
        /**
         * Compared by identity in onMain, so it cannot be confused with any value a callback
         * delivers.
         */
        val UNSET = Any()
    }
}
