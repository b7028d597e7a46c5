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
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import app.databinding.ComposeBinding
import app.theme.Theme
import app.ui.tabs.BaseTabFragment
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.events.FirebasePageViewEvent

class CommunicationPreferencesFragment : BaseTabFragment() {
    internal lateinit var binding: ComposeBinding

    override var applyBottomBarPadding: Boolean = true
    /**
     * Scoped to the activity, so its state outlives this fragment's view and is shared with other
     * fragments of the same activity.
     */
    val viewModel by activityViewModels<CommunicationPreferencesViewModel>()

    @Composable
    private fun CommunicationPreferencesScreen(viewModel: CommunicationPreferencesViewModel) {
        LifecycleObserver(
            LocalLifecycleOwner.current,
            { viewModel.onStart() },
            { viewModel.onStop() },
        )
        // Registered during composition; the permission grant result goes straight to the view
        // model.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.onNotificationPermissionResult(granted)
        }
        // These initial values are shown until each flow first emits.
        val notificationPermissionState by viewModel.notificationPermissionState
            .collectAsState(CommunicationPreferencesViewModel.NotificationPermissionState.Initial)
        val emailUpdateState by viewModel.emailUpdateState
            .collectAsState(CommunicationPreferencesViewModel.UpdateState.Initial)
        val smsUpdateState by viewModel.smsUpdateState
            .collectAsState(CommunicationPreferencesViewModel.UpdateState.Initial)
        Scaffold(
            topBar = { CommunicationPreferencesTopBar(this) },
        ) {
            CommunicationPreferencesContent(
                notificationPermissionState,
                emailUpdateState,
                smsUpdateState,
                viewModel,
                launcher,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ComposeBinding.inflate(inflater, container, false)
        // Keeps the composition until the fragment's view lifecycle is destroyed, instead of
        // disposing when the view detaches from its window.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            Theme {
                CommunicationPreferencesScreen(viewModel)
            }
        }
        // Runs on every view creation, so coming back from the back stack logs another page view.
        viewModel.trackEvent(FirebasePageViewEvent(FirebaseAnalyticsEvent.PageEvent.CommunicationPreferences))
        return binding.root
    }
}
