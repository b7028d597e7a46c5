/*
 * Shows an agreement document for a given type, country and language in a web view, under a
 * toolbar titled by agreement type with a close button. The arguments feed the view model's
 * initialize call, and the fragment then observes its htmlContent state. Loading and failure
 * states drive the loader overlay, while success hands the result to the web view. From then on
 * AgreementWebViewClient manages the overlay, showing it while the page loads and hiding it when
 * the page is done.
 */
package agreement.ui

import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.profile.AgreementType
import app.ui.click.ViewClickHandler
import app.mypages.coroutines.DataState
import app.databinding.AgreementWebviewBinding
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showErrorOverlay
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showLoadingOverlay
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.agreement.AgreementWebViewModel
import com.normelio.prod.normelio_app_android.R

class AgreementWebViewFragment : DocumentCaptureController() {
        private val viewModelLazy by viewModels<AgreementWebViewModel>()
    /**
     * Public and lateinit because AgreementWebViewClient reaches the loader overlay through it; it
     * is assigned at the start of onCreateView, before that client is attached.
     */
    lateinit var binding: AgreementWebviewBinding

        override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_agreement_webview,
            group,
            false,
            null,
        )
                val arguments = arguments
        // Without arguments, or without both country and language, initialize is skipped.
        if (arguments != null) {
            val agreementType = arguments.getSerializable("EXTRA_KEY_AGREEMENT_TYPE") as AgreementType
            val country = arguments.getString("EXTRA_KEY_AGREEMENT_COUNTRY")
            val language = arguments.getString("EXTRA_KEY_AGREEMENT_LANGUAGE")
            if (country != null && language != null) {
                // Language is passed before country here.
                viewModelLazy.initialize(agreementType, language, country, getString(R.string.snackbar_error_occured))
            }
        }
                val webSettings = binding.webView.settings
        // JavaScript and DOM storage are enabled for the loaded page, and caching follows normal
        // HTTP rules.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = AgreementWebViewClient(this)
                val toolbar = binding.appBarBinding.toolbar
        // Any value other than the five listed types falls back to the sharing title.
        toolbar.title = when (viewModelLazy.cachedConfig) {
            AgreementType.PRIVACY_POLICY -> getString(R.string.agreements_privacy_policy_title)
            AgreementType.INSURANCE_1 -> getString(R.string.agreements_insurance_title)
            AgreementType.SHARING -> getString(R.string.agreements_sharing_title)
            AgreementType.ACCOUNT -> getString(R.string.agreements_account_title)
            AgreementType.CONNECTIVITY -> getString(R.string.agreements_connectivity_title)
            else -> getString(R.string.agreements_sharing_title)
        }
        toolbar.setNavigationOnClickListener(ViewClickHandler(this, 1))
        toolbar.navigationIcon = ResourcesCompat.getDrawable(toolbar.resources, R.drawable.nav_close_24px, null)
        viewModelLazy.htmlContent.observe(getViewLifecycleOwner()) { status ->
            when (status) {
                is DataState.Loading -> {
                    binding.loaderOverlay.showLoadingOverlay()
                }
                is DataState.Error, is DataState.Failure -> {
                    binding.loaderOverlay.hide()
                    val message = resources.getString(R.string.snackbar_something_went_wrong)
                    // The error overlay's button leaves the screen through onBackPressed rather
                    // than retrying the load.
                    binding.loaderOverlay.showErrorOverlay(
                        descriptionText = message,
                        description = "",
                        onButtonClick = { onBackPressed() }
                    )
                }
                is DataState.Success -> {
                    binding.loaderOverlay.hide()
                    // status.data goes to loadUrl, so it is loaded as an address rather than
                    // rendered as markup.
                    binding.webView.loadUrl(status.data)
                }
            }
        }
        return binding.root
    }
}
