/*
 * Shows an empty-state screen that offers phone-as-key activation, key tag activation and, outside
 * onboarding, a link to buy a key tag. An onboarding flag read from the arguments bundle selects
 * the title and info texts and decides whether the buy button is shown. Button clicks are
 * forwarded to EmptyStateViewModel. Two LiveData values from it, the certificate id and whether a
 * key exists for that certificate, are combined to set the phone-as-key button's visibility.
 * onResume calls hide() on that button and asks the view model to check again, and the observers
 * registered in onViewCreated then set the visibility again.
 */
package eu.normelio.module.evreza.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import eu.normelio.module.cevtconnectivity.sitecore.LynkUrlType
import eu.normelio.module.evreza.R
import eu.normelio.module.evreza.evreZaDependency
import eu.normelio.module.evreza.extensions.hide
import eu.normelio.module.evreza.util.LinkManager
import eu.normelio.module.evreza.viewmodel.EmptyStateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmptyStateFragment : Fragment(R.layout.fragment_empty_state) {
    private val viewModel by viewModel<EmptyStateViewModel>()
    /**
     * Read once, on first access, from the bundle written by newInstance. Missing arguments or a
     * missing key give false.
     */
    private val onboardingView by lazy {
        arguments?.getBoolean(TAG_ONBOARDING_VIEW) ?: false
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated on every resume, so the button stays hidden until an
        // observer calls setPhoneAsKeyActive.
        requireView().findViewById<AppCompatButton>(R.id.activatePhoneAsKeyButton).hide()
        viewModel.checkPhoneAsKeyActivated()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStrings(onboardingView)
        requireView().findViewById<AppCompatButton>(R.id.activatePhoneAsKeyButton).setOnClickListener {
            viewModel.openActivatePak()
        }
        requireView().findViewById<AppCompatButton>(R.id.activateKeyTagButton).setOnClickListener {
            viewModel.openActivateKeyTag()
        }
        // In onboarding the buy button is GONE and never receives a click listener.
        if (onboardingView) {
            requireView().findViewById<AppCompatButton>(R.id.buyKeyTagButton).visibility = View.GONE
        } else {
            requireView().findViewById<AppCompatButton>(R.id.buyKeyTagButton).setOnClickListener {
                openBuyKeyTagBrowser()
            }
        }
        viewModel.updateTitle()
        setupObservers()
    }

    private fun setStrings(onboardingView: Boolean) {
        requireView().findViewById<TextView>(R.id.emptyStateTitle).text = when (onboardingView) {
            true -> evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_onboarding_got_phone)
            else -> evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_unlock_car)
        }
        requireView().findViewById<TextView>(R.id.emptyStateInfo).text = when (onboardingView) {
            true -> evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_bluetooth_requirement_info)
            else -> evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_buy_key_tag_hint)
        }
        requireView().findViewById<AppCompatButton>(R.id.activatePhoneAsKeyButton).text =
            evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_activate_pak)
        requireView().findViewById<AppCompatButton>(R.id.activateKeyTagButton).text =
            evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_activate_tag)
        requireView().findViewById<AppCompatButton>(R.id.buyKeyTagButton).text =
            evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_buy_tag)
    }

    private fun setupObservers() {
        viewModel.getPakCertificateId().observe(viewLifecycleOwner, ::onPakCertificateIdChanged)
        viewModel.getHasKeyForPakCertificate().observe(viewLifecycleOwner, ::onHasKeyChanged)
    }

    private fun onPakCertificateIdChanged(id: String?) {
        val hasKeyForPak = viewModel.getHasKeyForPakCertificate().value
        // A hasKey value that has not arrived yet (null) counts as true. For example, id "abc"
        // with no hasKey value yields true, so the button becomes INVISIBLE.
        setPhoneAsKeyActive(id != null && (hasKeyForPak == null || hasKeyForPak))
    }

    private fun onHasKeyChanged(hasKey: Boolean) {
        // Both conditions must hold here. A null certificate id always makes the button visible,
        // whatever hasKey is.
        val showPakButton = viewModel.getPakCertificateId().value != null && hasKey
        setPhoneAsKeyActive(showPakButton)
    }

    // The activation button is hidden while phone-as-key is already active
    private fun setPhoneAsKeyActive(activated: Boolean) {
        // INVISIBLE keeps the button's space in the layout, whereas GONE would let the
        // neighbouring buttons move.
        requireView().findViewById<AppCompatButton>(R.id.activatePhoneAsKeyButton).visibility =
            if (activated) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Passes the same localized label that the buy button shows, along with the
     * DIGITAL_KEY_TAG_BUY URL type.
     */
    fun openBuyKeyTagBrowser() {
        LinkManager.showSitecorePage(
            this,
            LynkUrlType.DIGITAL_KEY_TAG_BUY,
            evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_buy_tag)
        )
    }

    companion object {
        private const val TAG_ONBOARDING_VIEW = "OnboardingView"

        /**
         * Stores the flag in arguments rather than in a field, so the value survives when the
         * system recreates the fragment through its empty constructor.
         */
        fun newInstance(onboardingView: Boolean) = EmptyStateFragment().apply {
            arguments = Bundle().apply {
                putBoolean(TAG_ONBOARDING_VIEW, onboardingView)
            }
        }
    }
}
