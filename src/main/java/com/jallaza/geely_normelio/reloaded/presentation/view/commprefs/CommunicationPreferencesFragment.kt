/*
 * Hosts the communication preferences screen as Compose content inside a fragment. onCreateView
 * inflates a binding holding a ComposeView, ties disposal of the composition to the view tree
 * lifecycle, renders the screen inside Theme and logs a page view. The screen collects the view
 * model's permission, email and SMS flows as state. It passes them, with the view model and the
 * permission launcher, to the content builder under a title bar.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import app.databinding.ComposeBinding
import app.theme.Theme
import app.ui.tabs.BaseTabFragment
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.events.FirebasePageViewEvent

class CommunicationPreferencesFragment : BaseTabFragment() {
    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    internal lateinit var binding: ComposeBinding

    override var applyBottomBarPadding: Boolean = true
    /**
     * Scoped to the host activity, so fragments in that activity share one instance, and it
     * outlives re-creation of this fragment's view.
     */
    val viewModel by activityViewModels<CommunicationPreferencesViewModel>()

    @Composable
    internal fun CommunicationPreferencesScreen(viewModel: CommunicationPreferencesViewModel) {
        // The preferences load once when the screen is created; the permission is checked each
        // time it starts, so a change made in the system settings shows on return.
        ObserveOwnerEffects(
            LocalLifecycleOwner.current,
            ReloadPreferencesAction(viewModel),
            CheckPermissionAction(viewModel),
        )
        // Registered during composition; after the permission dialog the view model checks the
        // permission again.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            viewModel.checkNotificationsPermission()
        }
        // Until a flow emits, the screen shows UNKNOWN for the permission and LOADING for both
        // toggles.
        val notificationPermissionState = viewModel.permissionStateFlow
            .collectAsState(CommunicationPreferencesViewModel.NotificationPermissionState.UNKNOWN)
        val emailUpdateState = viewModel.emailUpdateState
            .collectAsState(CommunicationPreferencesViewModel.UpdateState.LOADING)
        val smsUpdateState = viewModel.smsUpdateState
            .collectAsState(CommunicationPreferencesViewModel.UpdateState.LOADING)
        Scaffold(
            topBar = { CommunicationPreferencesTitleContent(this)() },
        ) { contentPadding ->
            CommunicationPreferencesScreenContent(
                notificationPermissionState,
                emailUpdateState,
                smsUpdateState,
                viewModel,
                launcher,
            )(contentPadding)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ComposeBinding.inflate(inflater, container, false)
        // Keeps the composition while the fragment's view exists and disposes it when that view's
        // lifecycle is destroyed, even if the fragment stays on the back stack.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            Theme {
                CommunicationPreferencesScreen(viewModel)
            }
        }
        // Runs on every view creation, so returning from the back stack logs another page view.
        viewModel.trackEvent(FirebasePageViewEvent(FirebaseAnalyticsEvent.PageEvent.CommunicationPreferences))
        return binding.root
    }
}
