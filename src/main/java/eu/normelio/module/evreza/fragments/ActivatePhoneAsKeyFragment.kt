/*
 * Runs the phone-as-key activation screen, whose own layout is empty, so all feedback appears in
 * one shared loading dialog. Each resume asks the view model to activate, and the view model's
 * layout LiveData feeds setLayout, which shows a loading, success or failure state. Failures are
 * turned into a title and subtitle by parsePakError. Retrying calls activate again, while
 * dismissing goes back. Success sets a preference flag and shows a caution before the screen pops
 * after a delay.
 */
package eu.normelio.module.evreza.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import vehicle.key.ConnectionError
import eu.normelio.module.evreza.R
import eu.normelio.module.evreza.evreZaDependency
import eu.normelio.module.evreza.util.AppPreferences
import eu.normelio.module.evreza.util.EvreZaCommonUtil
import eu.normelio.module.evreza.util.showFailed
import eu.normelio.module.evreza.util.showLoading
import eu.normelio.module.evreza.util.showSuccess
import eu.normelio.module.evreza.viewmodel.ActivateEvreZaViewModel
import eu.normelio.module.lynkcotheme.LynkLoadingDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivatePhoneAsKeyFragment : Fragment(R.layout.fragment_empty) {

    companion object {
        /**
         * Delay in milliseconds handed to goBackWithDelay once the caution after success is
         * closed.
         */
        private const val FRAGMENT_POP_DELAY_MS = 500L
        /**
         * Used only as the format argument of the MaxKeysError subtitle. No limit is enforced in
         * this code.
         */
        private const val MAX_KEY_PER_ACCOUNT = 5
    }

    private val activateEvreZaViewModel: ActivateEvreZaViewModel by viewModel()

    /**
     * Built lazily on the first state change, so the fragment must be attached by then because
     * requireActivity throws otherwise. Every state reuses this one instance.
     */
    private val loadingDialog: LynkLoadingDialog by lazy {
        LynkLoadingDialog(requireActivity()).apply {
            setBackgroundColor(resources.getColor(eu.normelio.module.lynkcotheme.R.color.black_70, null))
        }
    }

    /**
     * States pushed by the view model. ActivationFailed carries the ConnectionError that
     * parsePakError classifies.
     */
    sealed class ActiveLayout {
        object Activating : ActiveLayout()
        data class ActivationFailed(val errorDescription: ConnectionError) : ActiveLayout()
        object Activated : ActiveLayout()
    }

    /** Describes the origin of a failed PaK activation in a way the UI handles cases uniformly. */
    sealed class PhoneAsKeyError(
        open val title: String,
        open val subtitle: String,
    ) {
        /**
         * Default titles are resolved when each instance is built, so the text follows whatever
         * evreZaDependency returns at that moment.
         */
        data class GenericError(
            override val title: String = evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_generic_alert_title),
            override val subtitle: String = evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_generic_alert_message),
        ) : PhoneAsKeyError(title, subtitle)

        /**
         * Chosen for HTTP 401 and 403 responses.
         */
        data class AuthError(
            override val title: String = evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_auth_error_title),
            override val subtitle: String = evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_auth_error_subtitle),
        ) : PhoneAsKeyError(title, subtitle)

        data class MaxKeysError(
            override val title: String =
                evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_to_many_keys_error_title),
            override val subtitle: String =
                evreZaDependency.lynkLocalizedStringForKey(
                    R.string.digital_key_to_many_keys_error_subtitle,
                    MAX_KEY_PER_ACCOUNT,
                ),
        ) : PhoneAsKeyError(title, subtitle)
    }

    /**
     * Maps a [ActiveLayout.ActivationFailed] to a typed [PhoneAsKeyError].
     *
     * Classification rules:
     * - Non-[ConnectionError.NetworkError] → GenericError
     * - HTTP 401/403 → AuthError
     * - HTTP 400 with "max keys limit reached" message → MaxKeysError
     * - HTTP 400 (any other reason) → GenericError
     * - Any other HTTP code → GenericError
     */
    private fun parsePakError(failed: ActiveLayout.ActivationFailed): PhoneAsKeyError {
        return when (val error = failed.errorDescription) {
            is ConnectionError.NetworkError -> {
                if (error.errorCode == 400) {
                    val reason = error.reason
                    when {
                        // The match is case-sensitive. A reason of "max keys limit reached for
                        // account" gives MaxKeysError, but "Max keys limit reached" gives
                        // GenericError. A null reason makes the comparison with true fail, which
                        // also gives GenericError.
                        reason?.contains("max keys limit reached", false) == true -> PhoneAsKeyError.MaxKeysError()
                        else -> PhoneAsKeyError.GenericError()
                    }
                } else if (error.errorCode == 401 || error.errorCode == 403) {
                    PhoneAsKeyError.AuthError()
                } else {
                    PhoneAsKeyError.GenericError()
                }
            }
            else -> PhoneAsKeyError.GenericError()
        }
    }

    /**
     * Every branch darkens the title tint before changing the dialog, so the tint is the same in
     * all three states.
     */
    private fun setLayout(newLayout: ActiveLayout) {
        when (newLayout) {
            is ActiveLayout.ActivationFailed -> {
                val pakError =
                    parsePakError(newLayout)
                activateEvreZaViewModel.setTitleTint(darkened = true)
                // The lambda passed fourth retries activation through the same view model. A new
                // Activating and then a result state come back through the observer.
                showFailed(
                    loadingDialog,
                    pakError.title,
                    pakError.subtitle,
                    { activateEvreZaViewModel.activate() },
                ) {
                    // The dialog is dismissed before navigating back so it does not outlive the
                    // screen.
                    loadingDialog.dismiss()
                    activateEvreZaViewModel.goBack()
                }
            }
            is ActiveLayout.Activating -> {
                activateEvreZaViewModel.setTitleTint(darkened = true)
                showLoading(loadingDialog, evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_activating))
            }
            is ActiveLayout.Activated -> {
                activateEvreZaViewModel.setTitleTint(darkened = true)
                // Set before the success message is shown, so the flag is stored even if the
                // success or caution callbacks never run.
                AppPreferences.setShouldShowActivatePakWarning(true)
                showSuccess(
                    loadingDialog,
                    evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_pak_activated),
                ) {
                    // Leaving the screen waits for the caution's callback, so the pop delay starts
                    // only after the caution is closed.
                    EvreZaCommonUtil.showPakCaution(context) {
                        activateEvreZaViewModel.goBackWithDelay(this, FRAGMENT_POP_DELAY_MS)
                    }
                }
            }
        }
    }

    private fun setupObservers() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed. Null values are
        // skipped.
        activateEvreZaViewModel.getLayout().observe(viewLifecycleOwner) { layout ->
            if (layout != null) {
                setLayout(layout)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen starts a new activation attempt.
        activateEvreZaViewModel.activate()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are set up here, while activation starts in onResume, which comes later.
        setupObservers()
        activateEvreZaViewModel.updateTitle()
    }
}
