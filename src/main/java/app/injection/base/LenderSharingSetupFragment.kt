package app.injection.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.clicks.StatusInfo
import app.databinding.FragmentSharingSetupBinding
import app.mypages.coroutines.DataState
import app.profile.AgreementType
import app.profile.Market
import app.sharing.coroutines.DocumentCheckStatus
import app.util.setJRText
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioListItemView
import com.jallaza.geely_normelio.reloaded.presentation.view.agreement.AgreementActivity
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.LenderSharingSetupViewModel
import com.normelio.prod.normelio_app_android.R
import dagger.hilt.android.AndroidEntryPoint
import eu.normelio.module.journeycamera.extensions.gone
import eu.normelio.module.journeycamera.extensions.visible
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class LenderSharingSetupFragment : Fragment() {

    private var vin: String? = null
    private lateinit var binding: FragmentSharingSetupBinding
    internal val viewModel: LenderSharingSetupViewModel by viewModels()
    private lateinit var market: Market

    // Icon and optional status text for each payment status
    private val statusInfos: Map<DocumentCheckStatus, StatusInfo> = mapOf(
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
     * Opens the agreement in the device's current language for the market's country.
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
     * A null status hides the row; true shows the success icon and false shows the arrow that
     * leads into the step.
     */
    private fun updateStatusIcon(listItemView: NormeLioListItemView, success: Boolean?) {
        when (success) {
            null -> listItemView.gone()
            true -> {
                listItemView.visible()
                listItemView.rightImageDrawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.success_24px,
                    null
                )
            }
            false -> {
                listItemView.visible()
                listItemView.rightImageDrawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_right_arrow,
                    null
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with a Market under this key, because the non-null cast
        // throws if the argument is missing.
        market = arguments?.getSerializable("extra_key_market") as Market
        vin = arguments?.getString("extra_key_vin")
        // The market and membership id are set before init is launched, so init reads them already
        // filled in; init then runs on the io dispatcher, not the main thread.
        viewModel.apply {
            this.market = this@LenderSharingSetupFragment.market
            membershipId = vin
            polling = true
        }.viewModelScope.launch(viewModel.dispatchers.io) { viewModel.init() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sharing_setup,
            container,
            false
        )

        binding.sharingSetupToolbarLayout.toolbar.apply {
            setNavigationOnClickListener { dismissWithActionForFragmentResult() }
            navigationIcon = resources.getDrawable(R.drawable.nav_close_24px, null)
        }

        // The click listeners below capture this local value rather than reading the property when
        // they fire.
        val market = this.market

        binding.sharingSetupIdentificationItem.setOnClickListener {
            ApplicationPage.REGISTER_INFO.navigate(
                this,
                Bundle().apply {
                    putSerializable("extra_key_market", market)
                }
            )
        }

        binding.sharingSetupAudatexItem.setOnClickListener {
            AudatexRegisterPage.POLICY_REGISTRATION.navigate(
                this,
                Bundle().apply {
                    putSerializable("extra_key_market", market)
                }
            )
        }

        binding.sharingSetupInspectionItem.setOnClickListener {
            navigateToPhysicalInspection()
        }

        binding.sharingSetupAgreementItem.setOnClickListener { view ->
            val extra = when (view as NormeLioListItemView) {
                binding.sharingSetupIdentificationItem -> FafNetworkPage.REGISTER_INFO
                binding.sharingSetupAudatexItem -> FafNetworkPage.POLICY_REGISTRATION
                binding.sharingSetupInspectionItem -> FafNetworkPage.EXISTING_CAR_ASSESSMENT
                else -> return@setOnClickListener
            }
            FafNetworkPage.SUBMIT_IDENTITY.navigate(
                this,
                Bundle().apply {
                    putSerializable("extra_key_market", market)
                    putSerializable(MarketBundleArguments.EXTRA_KEY_MEMBERSHIP_ID, extra)
                }
            )
        }

        binding.sharingSetupTermsAndConditionsCheck.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateState { viewState ->
                viewState.copy(isTermsChecked = isChecked)
            }
        }

        binding.sharingSetupCompleteButton.setOnClickListener {
            viewModel.updateSharingSetupComplete()
        }

        // Each linked subtext opens its own agreement type.
        binding.sharingSetupTermsAndConditionsCheckText.setJRText(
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
        // Italy gets its own description text; every other market shares one.
        val descriptionTextResId =
            if (viewModel.market == Market.ITALY) R.string.sharing_lender_wizard_description_it else R.string.sharing_lender_wizard_description
        binding.sharingSetupPageSubtitle.setJRText(
            descriptionTextResId,
            mapOf(
                R.string.agreements_privacy_policy_title to { openAgreement(AgreementType.PRIVACY) },
            )
        )

        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // binding is not touched after that.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DataState.Success<LenderSharingSetupViewState> -> {
                    val viewState = state.data
                    // A null field in the view state leaves the matching widget as it is.
                    viewState.isTermsChecked?.let(binding.sharingSetupTermsAndConditionsCheck::setChecked)
                    viewState.setupAudatexStatus?.let { status ->
                        updateStatusIcon(binding.sharingSetupAudatexItem, status)
                    }
                    viewState.setupIdentificationStatus?.let { status ->
                        updateStatusIcon(
                            binding.sharingSetupIdentificationItem,
                            status
                        )
                    }
                    viewState.setupSharingAgreementStatus?.let { status ->
                        updateStatusIcon(
                            binding.sharingSetupAgreementItem,
                            status
                        )
                    }
                    // No amount yet shows the in-progress text, zero shows the done text, and any
                    // other amount is shown formatted with the market's currency.
                    when (viewState.amountDue) {
                        null -> binding.sharingSetupPaymentStatusText.text = getString(
                            R.string.sharing_lender_wizard_payment_status_in_progress
                        )
                        0.0.toBigDecimal() -> binding.sharingSetupPaymentStatusText.text = getString(
                            R.string.sharing_lender_wizard_payment_done
                        )
                        else -> binding.sharingSetupPaymentStatusText.text = getString(
                            R.string.sharing_lender_wizard_payment_status_pending,
                            viewState.amountDue.formatAsAmountOfMarket(
                                market,
                                includeCurrency = true
                            )
                        )
                    }
                    // The complete button is enabled only while every setup step is checked.
                    binding.sharingSetupCompleteButton.isEnabled = viewState.allChecked
                    // On a first-time error the description and terms text are hidden.
                    binding.sharingSetupPageSubtitle.isGone = viewState.isFirstTimeError
                    binding.sharingSetupTermsAndConditionsCheckText.isGone = viewState.isFirstTimeError
                    viewState.setupAudatexStatus?.let { status ->
                        updateStatusIcon(binding.sharingSetupAudatexItem, status)
                    }
                }
                is DataState.Loading -> {
                    // The agreement row stays hidden while loading and shows again only when a
                    // later success state sets its status.
                    binding.sharingSetupAgreementItem.gone()
                    binding.sharingSetupPaymentStatusText.text =
                        requireContext().getString(R.string.sharing_lender_wizard_payment_initializing)
                }
                is DataState.Error -> {
                    binding.sharingSetupPaymentStatusText.setText(
                        R.string.general_error_message
                    )
                }
                else -> Timber.w("Unsupported DataState: $state")
            }
        }

        return binding.root
    }

    /**
     * The repository is read again on every resume, so changes made on the screens opened from
     * here show up on return.
     */
    override fun onResume() {
        super.onResume()
        viewModel.apply {
            currentViewState = currentViewState?.copy(
                isSharingSettingsComplete = sharingRepository.isSharingSettingsComplete()
            )
            publishState()
            // Polling restarts only if a poll job already exists: the old job is cancelled,
            // loading is shown, and a new poll begins.
            pollJob?.let { job ->
                job.cancel()
                viewModel.viewState.postValue(DataState.Loading)
                pollStatus()
            }
        }
    }

    companion object {
        private const val UNSET_VALUE = 0
    }
}
