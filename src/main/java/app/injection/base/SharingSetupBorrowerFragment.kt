/*
 * Drives a borrower setup screen: it reads the market from its arguments, hands it to the view
 * model and requests the borrower status, then binds view state and clicks to the layout. State
 * arrives through viewStateLiveData, observed twice for the view's lifetime, once by
 * BorrowerSetupStateHandler and once to mark the EvreZa row as done. Two activity-result launchers
 * handle returns from the Ixsafen check and the PAK flow; each acts only on RESULT_OK, logs
 * RESULT_CANCELED, and writes back through the view model.
 */
package app.injection.base

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.clicks.ActionClickListener
import app.clicks.StatusInfo
import app.databinding.BorrowerSetupBinding
import agreement.ui.ClickDispatcher
import app.dispatch.ItemClickDispatcher
import app.logging.Logger
import mypages.ViewClickRouter
import app.mypages.coroutines.DataState
import app.navigation.ActivityNavigator
import app.profile.AgreementType
import app.profile.Market
import app.sharing.coroutines.IxsafenCheckStatus
import app.ui.click.ClickHandler
import app.ui.click.ViewClickHandler
import app.util.AppUtils
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioListItemView
import com.jallaza.geely_normelio.reloaded.presentation.view.agreement.AgreementActivity
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerSharingSetupViewModel
import com.normelio.prod.normelio_app_android.R
import java.util.Locale

class SharingSetupBorrowerFragment : SharingSetupFragmentBase() {

    /**
     * Assigned in onCreateView; reading it earlier, including through showSuccessState, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BorrowerSetupBinding
    /**
     * viewModels scopes the view model to this fragment, so it survives view recreation and the
     * launchers below can reach it.
     */
    val viewModel by viewModels<BorrowerSharingSetupViewModel>()

    /**
     * Maps each check status to an icon and an optional message resource; NOT_STARTED and SUCCESS
     * carry no message, so only FAILED and PENDING have one.
     */
    val statusIcons = mapOf(
        IxsafenCheckStatus.NOT_STARTED to StatusInfo(R.drawable.ic_right_arrow, null),
        IxsafenCheckStatus.SUCCESS to StatusInfo(R.drawable.success_24px, null),
        IxsafenCheckStatus.FAILED to StatusInfo(
            R.drawable.error_24px,
            R.string.sharing_borrower_wizard_ixsafen_status_failed,
        ),
        IxsafenCheckStatus.PENDING to StatusInfo(
            R.drawable.pending_24px,
            R.string.sharing_borrower_wizard_ixsafen_status_pending,
        ),
    )

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. Result codes other than OK and CANCELED are ignored.
     */
    val ixsafenLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            RESULT_OK -> {
                Logger.debug("Ixsafen finished with some status")
                // The licence check is marked as waiting for its result before the refetch.
                viewModel.carSharingSetupUseCase.setWaitingForIxsafenCheck()
                viewModel.getBorrowerStatus()
            }
            RESULT_CANCELED -> Logger.debug("Ixsafen cancelled")
        }
    }

    val pakLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            RESULT_OK -> {
                Logger.debug("PAK successfully activated")
                // When viewState is null nothing is updated. Otherwise the copy is stored and
                // pushed as DataState.Success, which reaches both observers and makes the second
                // one call showSuccessState on the activateEvreZa row.
                viewModel.viewState?.let { state ->
                    val updated = state.copy(isEvreZaActivated = true)
                    viewModel.viewState = updated
                    viewModel.viewStateLiveData.value = DataState.Success(updated)
                }
            }
            RESULT_CANCELED -> Logger.debug("PAK flow cancelled")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sharing_setup_borrower, container, false, null)

        // The market argument is required: a missing value makes the cast throw. It is stored
        // before getBorrowerStatus runs and before the description choice below reads
        // viewModel.market.
        val market = arguments?.getSerializable("extra_key_market") as Market
        viewModel.market = market
        viewModel.carSharingSetupUseCase.setBorrowerMarketCode(market.countryCode)

        viewModel.getBorrowerStatus()

        binding.titleBarBinding.toolbar.apply {
            // The toolbar's navigation click goes to ActionClickListener with kind 4, and its icon
            // is replaced by a close icon.
            setNavigationOnClickListener(ActionClickListener(this@SharingSetupBorrowerFragment, 4))
            navigationIcon = resources.getDrawable(R.drawable.nav_close_24px, null)
        }

        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again when it is recreated.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner, BorrowerSetupStateHandler(this))

        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { state ->
            if (state is DataState.Success && state.data.isEvreZaActivated) {
                showSuccessState(binding.activateEvreZa)
            }
        }

        // Each control gets its own listener class, built from this fragment and a kind number.
        binding.verifyPersonalDetails.setOnClickListener(ViewClickRouter(this, 2))
        binding.addDriverLicense.setOnClickListener(ClickHandler(this, 4))
        binding.activateEvreZa.setOnClickListener(ViewClickHandler(this, 5))
        binding.proceedButton.setOnClickListener(ClickDispatcher(this, 5))
        binding.addPaymentMethod.setOnClickListener(ItemClickDispatcher(this, 4))

        // Italy gets its own description text; every other market uses the default one.
        val description = when (viewModel.market) {
            Market.ITALY -> R.string.sharing_lender_wizard_description_it
            else -> R.string.sharing_lender_wizard_description
        }
        binding.sharingSetupPageSubtitle.apply {
            // Maps the privacy policy title string to a lambda that opens the privacy policy
            // agreement in the device language for the selected market's country; setLinkedText
            // receives the subtitle view, the description and this map.
            val spanStringArgs: Map<Int, () -> Unit> = AppUtils.pairToMap(
                Pair(R.string.agreements_privacy_policy_title) {
                    startActivity(
                        AgreementActivity.Launcher.createIntent(
                            requireContext(), AgreementType.PRIVACY_POLICY, Locale.getDefault().language,
                            viewModel.market.countryCode
                        )
                    )
                }
            )
            ActivityNavigator.setLinkedText(this, description, spanStringArgs)
        }

        return binding.root
    }

    /**
     * Marks a row as completed by hiding the warning view, showing the success icon on the right
     * and hiding the row's subtitle. It uses binding, so it must only run while the view exists.
     */
    fun showSuccessState(view: NormeLioListItemView) {
        binding.warningView.visibility = View.GONE
        view.rightImageDrawable = (
            ResourcesCompat.getDrawable(resources, R.drawable.success_24px, null)
        )
        view.setSubTitleVisible(false)
    }

    companion object {
        const val REQUEST_CODE_CONSTANT: Int = 0
    }
}
