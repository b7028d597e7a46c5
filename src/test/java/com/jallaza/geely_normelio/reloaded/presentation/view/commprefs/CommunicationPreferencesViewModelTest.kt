/*
 * Checks that toggling one marketing channel sends a MarketingPreferences carrying only that
 * channel's flag, and what the view model reports for a saved and a refused toggle. A reflection
 * proxy answers AccountUseCase's updateContactInfo with a fixed ApiResult and records each
 * argument in sent, returning null for every other method. Collectors are launched UNDISPATCHED so
 * they subscribe before the toggle. A yield then lets the update run before the assertions. The
 * collectors are cancelled afterwards so runBlocking can return.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import app.di2.AppDependenciesImpl
import app.network.ApiResult
import app.profile.MarketingPreferences
import com.jallaza.geely_normelio.reloaded.presentation.view.commprefs.CommunicationPreferencesViewModel.MarketingPreference
import com.jallaza.geely_normelio.reloaded.presentation.view.commprefs.CommunicationPreferencesViewModel.UiEvent
import com.jallaza.geely_normelio.reloaded.presentation.view.commprefs.CommunicationPreferencesViewModel.UpdateState
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import eu.normelio.module.analytics.events.FirebaseEvent
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import usecase.AccountUseCase

/** M3 communication preferences: what a channel's toggle sends, and what the screen is told. */
@RunWith(RobolectricTestRunner::class)
class CommunicationPreferencesViewModelTest {

    /**
     * Shared by both view models in the test, so each check reads sent.last() for the call its own
     * toggle made.
     */
    private val sent = mutableListOf<MarketingPreferences>()

    /** The account use case as far as the toggles reach it: the contact info update, answering [result]. */
    private fun viewModel(result: ApiResult<*>) = CommunicationPreferencesViewModel(
        RuntimeEnvironment.getApplication(),
        Proxy.newProxyInstance(AccountUseCase::class.java.classLoader, arrayOf(AccountUseCase::class.java)) { _, method, args ->
            if (method.name == "updateContactInfo") result.also { sent += args[0] as MarketingPreferences } else null
        } as AccountUseCase,
        AppDependenciesImpl(),
        object : FirebaseAnalyticsInterface { override fun trackEvent(event: FirebaseEvent) {} },
    )

    @Test
    fun aToggleSendsOnlyItsChannelsFlagAndAFailureRevertsItAndSaysWhichChannel() = runBlocking {
        val saving = viewModel(ApiResult.ApiResultSuccess(Unit))
        val smsStates = mutableListOf<UpdateState>()
        // UNDISPATCHED runs the collector right away up to its first suspension, so it is already
        // subscribed when the toggle emits LOADING.
        val watchSms = launch(start = CoroutineStart.UNDISPATCHED) { saving.smsUpdateState.toList(smsStates) }
        saving.updateMarketingPreference(MarketingPreference.SMS, true)
        // Gives the queued coroutines on the runBlocking thread a turn before the assertions read
        // what was collected.
        yield()
        // Only smsSubscribed is set and every other field keeps its constructor default, so
        // equality fails if the toggle also sends another channel's flag.
        assertEquals(MarketingPreferences(smsSubscribed = "1"), sent.last())
        assertEquals(listOf(UpdateState.LOADING, UpdateState.Success(true)), smsStates)
        // toList on a state stream never completes by itself, so runBlocking would not return
        // without this cancel.
        watchSms.cancel()

        // The 500 error makes the update fail, so this second view model exercises the revert
        // path.
        val refusing = viewModel(ApiResult.ApiResultError(500, "down"))
        val emailStates = mutableListOf<UpdateState>()
        val events = mutableListOf<UiEvent>()
        val watchEmail = launch(start = CoroutineStart.UNDISPATCHED) { refusing.emailUpdateState.toList(emailStates) }
        // The events collector also starts before the toggle, so it cannot miss the one
        // UpdateFailed emission.
        val watchEvents = launch(start = CoroutineStart.UNDISPATCHED) { refusing.eventStateFlow.toList(events) }
        refusing.updateMarketingPreference(MarketingPreference.EMAIL, false)
        yield()
        assertEquals(MarketingPreferences(emailSubscribed = "0"), sent.last())
        // The toggle asked for false, and Failed carries true, which is the value the switch goes
        // back to.
        assertEquals(listOf(UpdateState.LOADING, UpdateState.Failed(true)), emailStates)
        // The event names both the channel and the value that was refused, so the screen can say
        // which toggle failed.
        assertEquals(listOf(UiEvent.UpdateFailed(MarketingPreference.EMAIL, false)), events)
        watchEmail.cancel()
        watchEvents.cancel()
    }
}
