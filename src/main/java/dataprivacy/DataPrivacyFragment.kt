/*
 * Hosts the data-privacy screen in a ComposeView and starts both fetch jobs, which write into the
 * activity-scoped view model. LegalDocumentsFetchJob fills message, the privacy policy URL that a
 * tap on the link text opens. DataAndPrivacyFetchJob fills title, which the manage-data dialog
 * shows only while the device is online. The screen also offers an analytics toggle that is saved
 * per user email and passed on to Firebase Analytics.
 */
package dataprivacy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.jallaza.geely_normelio.reloaded.presentation.view.dataprivacy.DataPrivacyViewModel
import com.normelio.prod.normelio_app_android.R
import app.databinding.ComposeLayoutBinding
import app.ui.tabs.BaseTabFragment

import app.dialog.DialogModel
import app.dialog.TransitionDialog

import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.events.FirebasePageViewEvent
import eu.normelio.module.design.tokens.dynamiclist.DynamicList

import kotlinx.coroutines.launch

import theme.BackgroundColor
import app.theme.Theme
import app.ui.list.BackHeader
import app.drawer.TrackingUsageSection
import app.drawer.trackingUsageText
import textstyles.bodyRegularStyle
import theme.appTypography

class DataPrivacyFragment : BaseTabFragment() {

    override var applyBottomBarPadding = true

    lateinit var binding: ComposeLayoutBinding

    /**
     * Shared with the host activity, so title and message survive the fragment being recreated and
     * are seen by other fragments of the same activity.
     */
    private val viewModel: DataPrivacyViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewModelScope ties these collections to the view model's life, not to this fragment's,
        // so they keep running while the fragment is gone.
        viewModel.viewModelScope.launch {
            LegalDocumentsFetchJob(viewModel).run()
        }

        viewModel.viewModelScope.launch {
            DataAndPrivacyFetchJob(viewModel).run()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // This launches again on every view creation, alongside the collection started in
        // onCreate.
        viewModel.viewModelScope.launch {
            LegalDocumentsFetchJob(viewModel).run()
        }

        binding = ComposeLayoutBinding.inflate(inflater, container, false)
        val root = binding.root

        binding.composeView.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Theme {
                    DataPrivacyContent(Modifier)
                }
            }
        }
        // Logged once per view creation, so returning to the screen records another page view.
        viewModel.trackEvent(FirebasePageViewEvent(FirebaseAnalyticsEvent.PageEvent.DataPrivacy))
        return root
    }

    @Composable
    private fun DataPrivacyContent(modifier: Modifier) {
        // Is null when the container or its app state repository is missing; the initial value
        // falls back to false in the same case.
        val internetConnectedFlow = viewModel.appContainer?.appStateRepository?.isInternetConnectedFlow
        val internetConnected = internetConnectedFlow?.collectAsState(
            initial = viewModel.appContainer?.appStateRepository?.isInternetConnected ?: false
        )
        // Holds the State object itself, not its Boolean; reading its inner value later keeps the
        // dialog tied to connectivity changes.
        val connectionState = remember { mutableStateOf(internetConnected) }
        LaunchedEffect(internetConnected) {
            connectionState.value = internetConnected
        }

        // Set to true by the manage-data entry and back to false by the dialog's dismiss callback.
        val showManageDataDialog = remember { mutableStateOf(false) }
        if (showManageDataDialog.value) {
            TransitionDialog(
                { showManageDataDialog.value = false },
                DialogModel(titleResId = R.string.data_privacy_manage_data)
            ) {
                // A null state, meaning there is no repository, counts as offline, so the dialog
                // shows only its title.
                if (connectionState.value?.value == true) {
                    Text(text = viewModel.title)
                }
            }
        }

        Column(modifier = modifier.fillMaxSize().background(BackgroundColor)) {
            BackHeader(stringResource(R.string.mypages_data_privacy)) {
                // A no-op when the fragment has no activity.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            // The stored setting is read only once, on first composition. The toggle callback
            // below stores the choice for the user and applies it to analytics.
            val analyticsEnabled = remember {
                val appContainer = viewModel.appContainer
                val appStorageRepository = appContainer?.appStorageRepository
                mutableStateOf(
                    if (appContainer != null && appStorageRepository != null) {
                        // The setting is stored per user, keyed by the profile email.
                        appStorageRepository.isAnalyticCollectionEnabled(appContainer.userProfileRepository.email)
                    } else {
                        // Without a container or storage repository the toggle starts off.
                        false
                    }
                )
            }
            val context = LocalContext.current
            TrackingUsageSection(
                { enabled ->
                    analyticsEnabled.value = enabled
                    // With no container only the on-screen state changes; neither storage nor
                    // Firebase is updated.
                    viewModel.appContainer?.let {
                        it.appStorageRepository.setAnalyticsCollectionEnable(it.userProfileRepository.email, enabled)
                        // Applies the choice to Firebase Analytics immediately, in addition to
                        // storing it.
                        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(enabled)
                    }
                },
                analyticsEnabled.value,
                modifier
            )

            val privacyPolicy = stringResource(R.string.tracking_usage_privacy_policy)
            // The link detection in onClick depends on the annotations that this annotated text
            // carries.
            val privacyPolicyText = trackingUsageText(privacyPolicy)
            val textStyle = appTypography().bodyRegularStyle()
            ClickableText(
                text = privacyPolicyText,
                modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
                style = textStyle,
                onClick = { offset ->
                    // Only a tap on the annotated link part opens the privacy policy
                    if (privacyPolicyText.getStringAnnotations(offset, offset).isNotEmpty() &&
                        viewModel.message.isNotEmpty()
                    ) {
                        // message stays empty until legal documents load, and is empty again after
                        // a failed load, so taps before then do nothing.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.message)))
                    }
                }
            )
            Spacer(Modifier.height(24.dp))
            // Tapping this entry opens the manage-data dialog declared above.
            DynamicList(Modifier.padding(horizontal = 16.dp)) {
                Text(
                    text = stringResource(R.string.data_privacy_manage_data),
                    modifier = Modifier.clickable { showManageDataDialog.value = true }
                )
            }
        }
    }
}
