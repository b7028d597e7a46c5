/*
 * Shows error bottom sheets in response to UI events from the main activity's communication
 * preferences view model. Collection runs inside repeatOnLifecycle, which starts a new collector
 * each time the activity reaches STARTED and cancels it when the activity drops below that state,
 * so events are handled only while the activity is started. The emitter turns a DISMISSED event
 * into a load error sheet and an UpdateFailed event into an update error sheet.
 */
package app.crisp

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.jallaza.geely_normelio.reloaded.presentation.view.commprefs.CommunicationPreferencesFragment
import com.jallaza.geely_normelio.reloaded.presentation.view.commprefs.CommunicationPreferencesViewModel
import com.jallaza.geely_normelio.reloaded.presentation.view.commprefs.CommunicationPrefsLoadErrorSheet
import com.jallaza.geely_normelio.reloaded.presentation.view.commprefs.CommunicationPrefsUpdateErrorSheet
import com.normelio.app.crisp.MainActivity
import kotlinx.coroutines.flow.FlowCollector

class CommPrefsEventCollector(private val activity: MainActivity) {
    suspend fun collect() {
        // Suspends until the activity is destroyed, so the caller must launch this from a
        // coroutine rather than wait for it to return.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CommPrefsFlowCollector(activity).collect()
        }
    }

    private class CommPrefsFlowCollector(private val activity: MainActivity) {
        suspend fun collect() {
            activity.commPrefsViewModel.eventStateFlow.collect(CommPrefsEventEmitter(activity))
        }

        private class CommPrefsEventEmitter(private val activity: MainActivity) : FlowCollector<CommunicationPreferencesViewModel.UiEvent> {
            override suspend fun emit(value: CommunicationPreferencesViewModel.UiEvent) {
                when (value) {
                    is CommunicationPreferencesViewModel.UiEvent.DISMISSED -> {
                        val instance = activity.supportFragmentManager.findFragmentByTag(CommunicationPreferencesFragment::class.java.name)
                        // The load error sheet appears only while the preferences fragment,
                        // registered under its full class name as tag, is on screen; a missing or
                        // hidden fragment drops the event.
                        if (instance != null && instance.isVisible) {
                            CommunicationPrefsLoadErrorSheet()
                                .show(activity.supportFragmentManager, CommunicationPrefsLoadErrorSheet::class.java.simpleName)
                        }
                    }
                    is CommunicationPreferencesViewModel.UiEvent.UpdateFailed -> {
                        val marketingPreference = value.marketingPreference
                        val enabled = value.isEnabled
                        // The failed preference and the requested enabled state reach the sheet as
                        // its arguments under these two keys.
                        val marketingPrefBundle = Bundle()
                        marketingPrefBundle.putSerializable("extra:marketing_preference", marketingPreference)
                        marketingPrefBundle.putBoolean("extra:is_enabled", enabled)
                        CommunicationPrefsUpdateErrorSheet().apply {
                            arguments = marketingPrefBundle
                        }.show(activity.supportFragmentManager, CommunicationPrefsUpdateErrorSheet::class.java.simpleName)
                    }
                }
            }
        }
    }
}
