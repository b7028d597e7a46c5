/*
 * Shows the terms-and-conditions agreements in a Compose view hosted by a fragment, and logs a
 * page view when the fragment attaches. On first composition a coroutine fetches the agreements
 * through AboutViewModel on the IO dispatcher. The screen then follows the view model's uiState: a
 * loading overlay while loading, an error overlay on failure or error, and one row per listed
 * agreement on success. Tapping a row logs an analytics event for its type and opens
 * AgreementActivity for that type in the device locale.
 */
package about

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.collectAsState
import app.theme.Theme
import app.ui.tabs.BaseFragment2
import app.ui.click.ClickHandler
import app.ui.list.ItemData
import app.ui.list.BackHeader
import app.ui.list.ItemList
import app.profile.AgreementType
import com.jallaza.geely_normelio.reloaded.domain.model.TCAgreement
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showErrorOverlay
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showLoadingOverlay
import app.about.TermsAndConditionsCoroutine
import app.mypages.coroutines.DataState
import app.util.AppUtils
import com.jallaza.geely_normelio.reloaded.presentation.view.agreement.AgreementActivity
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.about.AboutViewModel
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.MyPagesSharedViewModel
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.events.FirebasePageViewEvent
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class AboutTermsAndConditionsFragment : BaseFragment2() {

    /**
     * Scoped to the hosting activity, so analytics tracking uses the instance shared with anything
     * else that requests it from the same activity.
     */
    private val sharedViewModel: MyPagesSharedViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs on every attach, so a page view is recorded again each time the fragment is
        // re-attached.
        sharedViewModel.trackEvent(FirebasePageViewEvent(FirebaseAnalyticsEvent.PageEvent.TermsAndConditions))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { Theme { showScreen() } }
        }
    }

    @Composable
    private fun showScreen() {
        BackHeader(AppUtils.getStringResource(R.string.agreements_title), onClick = ::onBackPressed)

        // viewModel() resolves the instance from the nearest ViewModelStoreOwner, so each
        // recomposition gets the same AboutViewModel rather than a new one.
        val viewModel = viewModel<AboutViewModel>()
        setupObservers(viewModel)
    }

    @Composable
    fun setupObservers(viewModel: AboutViewModel) {
        // The effect is keyed on the fragment, so the fetch starts once when this composable
        // enters composition, not on every recomposition.
        LaunchedEffect(key1 = this) {
            viewModel.stateFlow.value = DataState.Loading
            // The fetch runs in viewModelScope rather than the effect's scope, so leaving
            // composition does not cancel it; it is cancelled only when the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) { TermsAndConditionsCoroutine(viewModel)() }
        }
        // collectAsState recomposes on each uiState emission; any state not matched below renders
        // nothing but the header.
        when (val value = viewModel.uiState.collectAsState().value) {
            is DataState.Loading -> showLoader(flag = false)
            is DataState.Success -> showAgreements((value as DataState.Success<List<TCAgreement>>).data)
            is DataState.Failure,
            is DataState.Error -> showLoader(flag = true)
            else -> {}
        }
    }

    @Composable
    private fun showLoader(flag: Boolean) {
        // Both layout dimensions are -1, which is MATCH_PARENT, so the overlay fills the
        // AndroidView. The factory runs once, and update reapplies the overlay on recomposition,
        // so a change of flag from false to true swaps the loading overlay for the error one on
        // the same view.
        AndroidView(
            modifier = Modifier.fillMaxWidth(1f),
            factory = { context -> LoaderOverlayView(context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) } },
            update = { view ->
                if (flag) {
                    // The error overlay shows the generic error text with an empty second string,
                    // and its button goes to a ClickHandler bound to this fragment.
                    view.showErrorOverlay(
                        resources.getString(R.string.snackbar_something_went_wrong),
                        "",
                        onButtonClick = ClickHandler(this@AboutTermsAndConditionsFragment, 1)
                    )
                } else {
                    view.showLoadingOverlay()
                }
            })
    }

    @Composable
    private fun showAgreements(agreements: List<TCAgreement>?) {
        // A null list renders no list at all, and agreements of type UNKNOWN are dropped before
        // mapping.
        val items = agreements?.filter { agreement ->
            agreement.type != AgreementType.UNKNOWN
        }?.map { agreement ->
            val title = agreement.title
            // An agreement with a null title becomes a null entry, which gets no row.
            if (title == null) null else ItemData(
                name = when (agreement.type) {
                    // The five known types get a fixed localized title, and any other type falls
                    // back to the agreement's own title; for example, an INSURANCE agreement shows
                    // agreements_insurance_title whatever its title field holds.
                    AgreementType.ACCOUNT -> R.string.agreements_account_title
                    AgreementType.CONNECTIVITY -> R.string.agreements_connectivity_title
                    AgreementType.MONTH_TO_MONTH -> R.string.agreements_month_to_month_title
                    AgreementType.INSURANCE -> R.string.agreements_insurance_title
                    AgreementType.SHARING -> R.string.agreements_sharing_title
                    else -> null
                }?.let { resources.getString(it) } ?: title,
                rightIcon = R.drawable.ic_right_arrow,
                clickAction = {
                    agreement.type?.let { agreementType ->
                        when (agreementType) {
                            // Other types map to null, so nothing is tracked for them, but the
                            // activity still opens whenever the type is non-null. It gets the type
                            // plus the default locale's language and country, for example "en" and
                            // "GB" for British English.
                            AgreementType.ACCOUNT -> FirebaseUserInteractionEvent(
                                FirebaseAnalyticsEvent.TermsAndConditionsEvent.AccountClicked
                            )
                            AgreementType.CONNECTIVITY -> FirebaseUserInteractionEvent(
                                FirebaseAnalyticsEvent.TermsAndConditionsEvent.ConnectivityClicked
                            )
                            AgreementType.MONTH_TO_MONTH -> FirebaseUserInteractionEvent(
                                FirebaseAnalyticsEvent.TermsAndConditionsEvent.M2MClicked
                            )
                            AgreementType.SHARING -> FirebaseUserInteractionEvent(
                                FirebaseAnalyticsEvent.TermsAndConditionsEvent.SharingClicked
                            )
                            AgreementType.INSURANCE -> FirebaseUserInteractionEvent(
                                FirebaseAnalyticsEvent.TermsAndConditionsEvent.InsuranceClicked
                            )
                            else -> null
                        }
                    }?.let(sharedViewModel::trackEvent)
                    agreement.type?.let { agreementType ->
                        startActivity(
                            AgreementActivity.Launcher.createIntent(
                                requireContext(),
                                agreementType,
                                Locale.getDefault().language,
                                Locale.getDefault().country
                            )
                        )
                    }
                },
                isLoading = false,
                roundTop = true,
                roundBottom = true
            )
        }
        // filterNotNull removes the untitled entries, so an empty list still reaches ItemList when
        // every agreement was dropped.
        if (items != null) {
            ItemList(items = items.filterNotNull())
        }
    }
}
