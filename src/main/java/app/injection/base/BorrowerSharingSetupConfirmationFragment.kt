/*
 * Builds the borrower's sharing-setup confirmation screen: it inflates the layout, reads the
 * Market from the arguments, hands it to the view model, resets the confirmation state, then wires
 * the close, cancel, proceed, terms-checkbox and highlighted-text handlers. Checkbox changes flow
 * through TermsCheckedListener into the view model's productResult, which SharingViewStateObserver
 * watches while the view exists. openAgreement opens the agreement screen for a given agreement
 * type.
 */
package app.injection.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.ConfirmationBaseBinding
import app.profile.AgreementType
import app.sharing.coroutines.ConfirmationViewState
import app.util.AppUtils
import app.listeners.MultiActionClickListener
import app.profile.Market
import com.jallaza.geely_normelio.reloaded.presentation.view.agreement.AgreementActivity
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerSharingSetupConfirmationViewModel
import com.normelio.prod.normelio_app_android.R
import java.util.Locale

class BorrowerSharingSetupConfirmationFragment : CollectionEventSource() {
    internal lateinit var binding: ConfirmationBaseBinding
    internal lateinit var market: Market
    val viewModel: BorrowerSharingSetupConfirmationViewModel by viewModels()

    companion object {
        // Bullet strings in display order; onCreateView resolves each with getString before
        // joining them into one list.
        val BULLET_RES_IDS = 
            listOf(
                R.string.sharing_borrower_confirmation_bullet1,
                R.string.sharing_borrower_confirmation_bullet2,
                R.string.sharing_borrower_confirmation_bullet3,
                R.string.sharing_borrower_confirmation_bullet4,
                R.string.sharing_borrower_confirmation_bullet5
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sharing_setup_borrower_confirmation,
            container,
            false
        )

        // The arguments must carry a Market under this key: if they are missing or the value is
        // absent, the cast of null to a non-null Market throws.
        market = arguments?.getSerializable("extra_key_market") as Market

        binding.titleBarBinding.toolbar.apply {
            setNavigationOnClickListener { dispatchCollectionContainerEvent(ButtonAction.CLOSE) }
            navigationIcon = resources.getDrawable(R.drawable.nav_close_24px, null)
        }

        // The market must be set here before any agreement link is used, because openAgreement
        // reads the country code from the view model's market rather than the fragment's field.
        viewModel.apply {
            market = this@BorrowerSharingSetupConfirmationFragment.market
            // Every new view starts with all four flags false, so a recreated view does not keep
            // an earlier terms acceptance.
            borrowerSharingSetupConfirmationViewState = ConfirmationViewState(false, false, false, false)
        }

        // The bullets are drawn in the TextView's own current text colour, so they match the
        // surrounding text.
        binding.bullets.text = AppUtils.buildBulletList(
            BULLET_RES_IDS.map(::getString),
            requireContext(),
            binding.bullets.currentTextColor
        )

        // The map pairs the resource of a highlighted phrase with the action run for it.
        AppUtils.setHighlightedText(
            binding.sharingSetupPageDescription1,
            R.string.sharing_borrower_confirmation_description_1,
            mapOf(
                R.string.sharing_borrower_confirmation_description_highlighted_text to
                        SharingFlowAction(this@BorrowerSharingSetupConfirmationFragment)
            )
        )

        binding.termsCheckBox.setOnCheckedChangeListener(
            TermsCheckedListener(this)
        )

        binding.proceedButton.setOnClickListener(
            MultiActionClickListener(
                this,
                3
            )
        )

        binding.cancelButton.setOnClickListener {
            dispatchCollectionContainerEvent(
                ButtonAction.CANCEL
            )
        }

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // updates made after that do not reach a stale binding.
        viewModel.productResult.observe(
            viewLifecycleOwner,
            SharingViewStateObserver(this)
        )

        AppUtils.setHighlightedText(
            view = binding.checkBoxTermsAndConditionsText,
            textId = R.string.sharing_borrower_wizard_terms,
            highlights = hashMapOf(
                R.string.sharing_borrower_wizard_terms_subtext_sharing to SharingFlowAction(this),
                R.string.sharing_borrower_wizard_terms_subtext_insurance to InsuranceFlowAction(
                    this
                )
            )
        )
        return binding.root
    }

    /**
     * Agreement text is requested in the device's default language, for the market's country; for
     * example, a German-locale device in a Swedish market asks for language "de" with that
     * market's country code.
     */
    fun openAgreement(agreementType: AgreementType) {
        startActivity(
            AgreementActivity.Launcher.createIntent(
                requireContext(),
                agreementType,
                Locale.getDefault().language,
                viewModel.market.countryCode
            )
        )
    }
}
