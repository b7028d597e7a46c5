/*
 * Drives the lender's sharing setup checklist, with rows for personal details, insurance, earnings
 * account, price settings and terms acceptance. onCreate reads the market and VIN from the
 * arguments, seeds the view model and starts its status load, so arguments must be set before the
 * fragment is created. onCreateView wires each row to its click handler and links the terms text
 * to agreement screens. It then observes the view model's state through ViewStateHandler. Checkbox
 * changes and onResume write copies of viewState back and call publishState to push them to the
 * view.
 */
package app.injection.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.clicks.ClickDispatcher
import app.clicks.StatusInfo
import app.databinding.FragmentSharingSetupBinding
import app.mypages.coroutines.DataState
import app.navigation.TransitionAnimation
import app.navigation.replaceFragment
import app.profile.AgreementType
import app.profile.Market
import app.sharing.coroutines.DocumentCheckStatus
import app.sharing.coroutines.initCoroutine
import app.ui.click.ViewClickHandler
import app.util.AppUtils
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioListItemView
import com.jallaza.geely_normelio.reloaded.presentation.view.agreement.AgreementActivity
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.LenderSharingSetupViewModel
import com.normelio.prod.normelio_app_android.R
import dagger.hilt.android.AndroidEntryPoint
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import mypages.EditProfileFragment
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LenderSharingSetupFragment : LenderSharingSetupFragmentBase() {

    /**
     * Read from the "extra_key_vin" argument in onCreate and passed to the view model as its
     * membershipId; null if the argument is absent.
     */
    var vin: String? = null
    internal lateinit var binding: FragmentSharingSetupBinding
    internal val viewModel: LenderSharingSetupViewModel by viewModels()
    private lateinit var market: Market

    // Icon and optional status text for each payment status
    internal val statusIconMap: Map<DocumentCheckStatus, StatusInfo> = mapOf(
        DocumentCheckStatus.NOT_STARTED to StatusInfo(R.drawable.ic_right_arrow, null),
        DocumentCheckStatus.SUCCESS to StatusInfo(R.drawable.success_24px, null),
        DocumentCheckStatus.PENDING to StatusInfo(
            R.drawable.pending_24px,
            R.string.sharing_lender_wizard_payment_status_in_progress
        ),
        DocumentCheckStatus.FAILED to StatusInfo(
            R.drawable.error_24px,
            R.string.sharing_lender_wizard_payment_status_failed
        ),
        DocumentCheckStatus.EXPIRED to StatusInfo(
            R.drawable.error_24px,
            R.string.sharing_lender_wizard_payment_status_expired
        )
    )

    /**
     * Uses the device's default language and the market's country code, so it must run after
     * onCreate has set market, or the lateinit access throws.
     */
    fun openAgreement(agreementType: AgreementType) {
        val intent = AgreementActivity.Launcher.createIntent(
            requireContext(),
            agreementType,
            Locale.getDefault().language,
            market.countryCode
        )
        startActivity(intent)
    }

    /**
     * A null status hides the row, true shows the success icon and false shows the right arrow
     * that invites the user to act.
     */
    internal fun updateStatusIcon(listItemView: NormeLioListItemView, success: Boolean?) {
        when (success) {
            null -> listItemView.visibility = View.GONE
            true -> {
                listItemView.visibility = View.VISIBLE
                listItemView.rightImageDrawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.success_24px,
                    null
                )
            }
            false -> {
                listItemView.visibility = View.VISIBLE
                listItemView.rightImageDrawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_right_arrow,
                    null
                )
            }
        }
    }

    /** Loads the statuses again (the error overlay's retry): key access, then the lender's status. */
    fun fetchStatusesFromApi() {
        // Runs on the view model's io dispatcher in its own scope, the same load that onCreate
        // starts.
        viewModel.viewModelScope.launch(viewModel.dispatchers.io) { initCoroutine(viewModel) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires a Market under "extra_key_market"; a missing argument makes the
        // non-null cast throw.
        market = arguments?.getSerializable("extra_key_market") as Market
        vin = arguments?.getString("extra_key_vin")
        // The market, membershipId and polling flag are set inside apply before the launch, so
        // initCoroutine sees them when it starts.
        viewModel.apply {
            this.market = this@LenderSharingSetupFragment.market
            membershipId = vin
            polling = true
        }.viewModelScope.launch(viewModel.dispatchers.io) { initCoroutine(viewModel) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing container with false gives the root layout params without attaching it, which
        // the fragment manager does itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sharing_setup,
            container,
            false
        )

        binding.titleBar.toolbar.apply {
            setNavigationOnClickListener(ClickDispatcher(4, this@LenderSharingSetupFragment))
            navigationIcon = resources.getDrawable(R.drawable.nav_close_24px, null)
        }

        // This local copy is what the click lambdas and dispatchers below capture.
        val market = this.market

        // Personal details open the profile editing in lender mode for the market.
        binding.verifyPersonalDetails.setOnClickListener {
            val profileFragment = EditProfileFragment.Factory.newInstance(
                true,
                EditProfileFragment.Factory.Mode.LENDER,
                market,
                FirebaseAnalyticsValues.LENDER_SETUP.paramValue
            )
            replaceFragment(
                requireActivity(),
                profileFragment,
                R.id.fragment_container_view,
                TransitionAnimation.ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT
            )
        }

        binding.addInsuranceDetails.setOnClickListener(ViewClickDispatcher(0, market, this))

        binding.addEarningsAccount.setOnClickListener(ViewClickHandler(this, 7))

        binding.setPriceAndSettings.setOnClickListener(ItemClickDispatcher(0, this, market))

        // If viewState is still null, the copy yields null and the acceptance is not recorded.
        // publishState then pushes the state to the observer.
        binding.sharingSetupTermsAndConditionsCheck.setOnCheckedChangeListener { _, isChecked ->
            viewModel.viewState = viewModel.viewState?.copy(isTermsAndConditionsAccepted = isChecked)
            viewModel.publishState()
        }

        binding.proceedBtn.setOnClickListener {
            viewModel.updateSharingSetupComplete()
        }

        AppUtils.setHighlightedText(
            binding.sharingSetupTermsAndConditionsCheckText,
            R.string.sharing_lender_wizard_terms,
            mapOf(
                R.string.sharing_lender_wizard_terms_subtext_sharing to {
                    openAgreement(AgreementType.FAF_SHARE_AGREEMENT)
                },
                R.string.sharing_lender_wizard_terms_subtext_insurance to {
                    openAgreement(AgreementType.LYNK_CO_INSURANCE)
                }
            )
        )
        // Italy gets its own description text. Every other market uses the default one, and both
        // link the privacy policy phrase to its agreement.
        val descriptionTextResId =
            if (viewModel.market == Market.ITALY) R.string.sharing_lender_wizard_description_it else R.string.sharing_lender_wizard_description
        AppUtils.setHighlightedText(
            binding.sharingSetupPageSubtitle,
            descriptionTextResId,
            mapOf(
                R.string.agreements_privacy_policy_title to { openAgreement(AgreementType.PRIVACY) },
            )
        )

        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed and re-added on the next onCreateView.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner, ViewStateHandler(this))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.apply {
            // Rereads the settings completion from the use case each time the fragment resumes, so
            // the state reflects changes made on the screens it opened.
            viewState = viewState?.copy(
                isSharingSettingsComplete = carSharingSetupUseCase.isSharingSettingsComplete()
            )
            publishState()
            // Polling restarts only if a poll job exists: it is cancelled, Loading is posted, and
            // pollStatus starts a fresh poll.
            pollJob?.let { job ->
                job.cancel()
                viewModel.viewStateLiveData.postValue(DataState.Loading)
                pollStatus()
            }
        }
    }

    companion object {
        private const val UNSET_VALUE = 0
    }
}
