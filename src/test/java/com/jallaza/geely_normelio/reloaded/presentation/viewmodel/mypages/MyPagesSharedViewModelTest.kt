/*
 * Checks that a personal info edit refused by AccountUseCase ends as the server's error in
 * profileState and is not taken as the current profile, and that calling again sends the edit
 * again. Interfaces are faked with reflection proxies that answer by method name. AppDependencies
 * hands out Dispatchers.Unconfined, so the view model's work starts on the calling thread.
 */
package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages

import android.os.Looper
import app.di2.AppDependencies
import app.mypages.coroutines.DataState
import app.network.ApiResult
import app.profile.PersonalInfo
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import eu.normelio.module.analytics.events.FirebaseEvent
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import usecase.AccountUseCase
import usecase.RemoteConfigUseCase

/** M2: a profile edit (names, address, tax number) that the customer service refuses. */
@RunWith(RobolectricTestRunner::class)
class MyPagesSharedViewModelTest {

    private val sent = mutableListOf<PersonalInfo>()

    /**
     * reified keeps T's class at run time for the proxy. crossinline is needed because answer is
     * called from inside the proxy's handler lambda.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    @Test
    fun aRefusedEditShowsTheServersErrorAndIsSentAgainOnRetry() {
        // Records each PersonalInfo sent, then refuses it with 400 and a message; every other
        // method returns null.
        val accounts = proxy<AccountUseCase> { name, args ->
            if (name == "updatePersonalInfo") ApiResult.ApiResultError(400, "invalid postal code").also { sent += args!![0] as PersonalInfo }
            else null
        }
        val viewModel = MyPagesSharedViewModel(
            null, proxy<RemoteConfigUseCase> { _, _ -> null }, accounts,
            object : AppDependencies {
                // Unconfined runs dispatched work in the caller until its first suspension, so the
                // update starts inside updatePersonalInfo.
                override val io = Dispatchers.Unconfined
                override fun getSharingApi() = Dispatchers.Unconfined
            },
            object : FirebaseAnalyticsInterface { override fun trackEvent(event: FirebaseEvent) {} },
        )
        val edit = PersonalInfo("C1", "N1", "Ada", "Lovelace", null, null, "ada@example.com", "+46", "701234567",
            null, null, null, null, null, null, null, null, null)

        viewModel.updatePersonalInfo(edit)
        // Runs anything the view model posted to the main looper before profileState is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The error keeps both the server's message and its HTTP code.
        assertEquals(DataState.Error("invalid postal code", 400), viewModel.profileState.value)
        assertNull("the refused edit is not taken as the profile", viewModel.currentProfile)

        viewModel.updatePersonalInfo(edit)
        // Both calls reached the use case with the same object, so a refused edit does not block a
        // retry.
        assertEquals(listOf(edit, edit), sent)
    }
}
