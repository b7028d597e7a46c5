/*
 * Hosts a WebView payment widget that saves a payment method, covering an optional 3-D Secure
 * step. onCreateView reads the market and card flag from arguments, starts the view model's URL
 * setup on the IO dispatcher, and watches every page start for cancel, error, token and
 * save-redirect signals. Three LiveData observers turn view model states into loading, success or
 * error overlays, or into new URLs for the WebView. The paymentId field links the two halves.
 * handleStateResult must store a registration token before the save redirect arrives, or
 * onThreeDSFlowCompleted is never called.
 */
package payment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showErrorOverlay
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showLoadingOverlay
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showSuccessOverlay
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.payment.ZalneToWebViewModel
import com.normelio.prod.normelio_app_android.R
import app.mypages.coroutines.DataState
import app.databinding.WebViewLoaderBaseBinding
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import eu.normelio.module.analytics.events.FirebasePageViewEvent
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.profile.SavePaymentMethodStatus

@SuppressLint("SetJavaScriptEnabled")
class ZalneToFragment : BaseFragment() {

    companion object {
        private const val EXTRA_KEY_SOURCE = "extra_key_source"
        private const val EXTRA_KEY_MARKET = "extra_key_market"
        private const val EXTRA_KEY_HAS_MULTIPLE_CARDS = "extra_key_has_multiple_cards"
        private const val EXTRA_KEY_POP_BACKSTACK_NAME = "extra_key_pop_backstack_name"

        /**
         * A null marketUrl makes onCreateView skip URL setup, so no page is ever loaded.
         */
        fun newInstance(
            marketUrl: String?,
            popBackStackName: String?,
            sourcePage: String,
            hasMultipleCards: Boolean
        ): ZalneToFragment {
            val args = Bundle().apply {
                putString(EXTRA_KEY_MARKET, marketUrl)
                putBoolean(EXTRA_KEY_HAS_MULTIPLE_CARDS, hasMultipleCards)
                putString(EXTRA_KEY_POP_BACKSTACK_NAME, popBackStackName)
                putString(EXTRA_KEY_SOURCE, sourcePage)
            }
            return ZalneToFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Scoped to this fragment, so the view model and its viewModelScope survive view recreation.
     */
    private val viewModel: ZalneToWebViewModel by viewModels()

    override var applyBottomBarPadding: Boolean = true

    private lateinit var binding: WebViewLoaderBaseBinding
    /**
     * Holds the registrationToken from a save result that required 3-D Secure. It stays null
     * otherwise, and then the save redirect only stops loading.
     */
    private var paymentId: String? = null
    private var market: String? = null
    private var hasMultipleCards = false
    /**
     * Falls back to the MY_PAGES value when the key is absent; requireArguments throws if the
     * fragment has no arguments at all.
     */
    private val sourcePage: String
        get() = requireArguments().getString(EXTRA_KEY_SOURCE, FirebaseAnalyticsValues.MY_PAGES.paramValue)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_payment_widget_webview,
            container,
            false
        )

        market = arguments?.getString(EXTRA_KEY_MARKET)
        // A missing flag reads as false.
        hasMultipleCards = arguments?.getBoolean(EXTRA_KEY_HAS_MULTIPLE_CARDS) ?: false

        market?.let {
            // The return value is discarded here; handleUrlResult calls this again with
            // viewModel.market to build the URL it loads.
            viewModel.getFinalBaseUrl(it, hasMultipleCards)
            // Results come back through the LiveData observed below, not from this call.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.initZalneTo()
            }
        }

        // Cache mode LOAD_DEFAULT follows the pages' HTTP cache headers.
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        binding.webView.apply {
            webViewClient = object : WebViewClient() {
                // Runs for every finished page, redirects included, so the page view event can be
                // logged more than once per visit.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.loaderOverlay.hide()
                    view?.visibility = View.VISIBLE
                    viewModel.trackEvent(
                        FirebasePageViewEvent(
                            FirebaseAnalyticsEvent.PageEvent.UpdatePayments,
                            mapOf(FirebaseAnalyticsKeys.SOURCE.paramName to sourcePage)
                        )
                    )
                }

                // Each navigation URL is checked in order: cancel, error, save redirect, token.
                // For example, "...?error=true&instrumentToken=T" restarts URL setup and also
                // saves T.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    binding.loaderOverlay.showLoadingOverlay()
                    val uri = Uri.parse(url)
                    val token: String? = uri.getQueryParameter("instrumentToken")
                    val isBack: Boolean = uri.getBooleanQueryParameter("cancel", false)
                    val isError: Boolean = uri.getBooleanQueryParameter("error", false)
                    // This is null only when url is null, which the == true check below treats as
                    // false.
                    val isRedirectToSave: Boolean? = url?.contains("https://www.carapp.example/savePayment")

                    // Cancel returns early, so no later check runs for that URL.
                    if (isBack) {
                        activity?.supportFragmentManager?.popBackStackImmediate()
                        return
                    }

                    // Repeats the onCreateView setup; when it finishes, handleUrlResult reloads
                    // the widget.
                    if (isError) {
                        market?.let {
                            viewModel.getFinalBaseUrl(it, hasMultipleCards)
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                viewModel.initZalneTo()
                            }
                        }
                    }

                    if (isRedirectToSave == true) {
                        // Keeps the WebView from loading the save page itself.
                        view?.stopLoading()
                        // Copied into a local so the mutable property can be smart-cast after the
                        // null check.
                        val paymentId = paymentId
                        if (paymentId != null) {
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                viewModel.onThreeDSFlowCompleted(paymentId)
                            }
                        }
                    }

                    // The save outcome arrives through an observed LiveData and drives the
                    // overlays.
                    if (token != null) {
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.savePaymentToken(token)
                        }
                    }
                }
            }
        }

        binding.titleBar.toolbar.apply {
            setNavigationOnClickListener {
                activity?.supportFragmentManager?.popBackStackImmediate()
            }
            navigationIcon =
                ResourcesCompat.getDrawable(resources, R.drawable.ic_left_arrow, null)
        }

        // Bound to viewLifecycleOwner so the observers detach when the view is destroyed.
        viewModel.urlResult.observe(viewLifecycleOwner, ::handleUrlResult)
        viewModel.paymentResult.observe(viewLifecycleOwner, ::handleStateResult)
        viewModel.booleanResult.observe(viewLifecycleOwner, ::handleSuccessResult)

        return binding.root
    }

    /**
     * Suppose a Success holds status threeDSRequired=true, redirectUrl=R, registrationToken=T. The
     * WebView then loads R and paymentId becomes T, and the later save redirect calls
     * onThreeDSFlowCompleted(T). Without 3-D Secure, the success overlay appears at once.
     */
    private fun handleStateResult(dataState: DataState<Any>) {
        when (dataState) {
            is DataState.Loading -> {
                binding.loaderOverlay.showLoadingOverlay()
            }

            is DataState.Success -> {
                with(dataState) {
                    // Null data leaves the screen unchanged; data of another type throws
                    // ClassCastException.
                    val status: SavePaymentMethodStatus = data as SavePaymentMethodStatus?
                        ?: return@with
                    if (status.threeDSRequired) {
                        // With no redirectUrl nothing loads, but the token is still stored.
                        status.redirectUrl?.let { baseUrl ->
                            binding.webView.loadUrl(baseUrl)
                        }
                        paymentId = status.registrationToken
                    } else {
                        showSuccess()
                    }
                }
            }
            is DataState.Error, is DataState.Failure -> {
                showError()
                trackErrorEvent()
            }
            else -> {}
        }
    }

    /**
     * Logs a PaymentMethodUpdate with STATUS success and the source page, then shows the success
     * overlay.
     */
    private fun handleSuccessResult(dataState: DataState<Any>) {
        when (dataState) {
            is DataState.Loading -> {
                binding.loaderOverlay.showLoadingOverlay()
            }
            is DataState.Success -> {
                viewModel.trackEvent(
                    FirebaseUserInteractionEvent(
                        FirebaseAnalyticsEvent.PaymentsEvent.PaymentMethodUpdate,
                        mapOf(FirebaseAnalyticsKeys.STATUS.paramName to FirebaseAnalyticsValues.SUCCESS.paramValue,
                            FirebaseAnalyticsKeys.SOURCE.paramName to sourcePage)
                    )
                )
                showSuccess()
            }
            is DataState.Error, is DataState.Failure -> {
                showError()
                trackErrorEvent()
            }
            else -> {}
        }
    }

    /**
     * Only Error shows the error overlay here; Failure falls to the empty branch, unlike the other
     * handlers.
     */
    private fun handleUrlResult(dataState: DataState<String?>) {
        when (dataState) {
            is DataState.Loading -> {
                binding.loaderOverlay.showLoadingOverlay()
            }
            is DataState.Success -> {
                binding.loaderOverlay.hide()
                // The data is percent-encoded before being appended, so "a b&c" becomes
                // "a%20b%26c" and cannot add query parameters of its own.
                binding.webView.loadUrl(viewModel.getFinalBaseUrl(viewModel.market, hasMultipleCards) + Uri.encode(dataState.data))
            }
            is DataState.Error -> {
                showError()
            }
            else -> {}
        }
    }

    /**
     * The existing overlay is hidden first so the error overlay replaces it. The action goes
     * through the activity's back dispatcher, so any registered back callbacks run before the
     * default back behaviour.
     */
    private fun showError() {
        binding.loaderOverlay.hide()
        binding.loaderOverlay.showErrorOverlay(
            getString(R.string.snackbar_something_went_wrong),
            ""
        ) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun showSuccess() {
        binding.loaderOverlay.hide()
        // Dismissing the success overlay pops the fragment manager's back stack immediately,
        // closing this screen.
        binding.loaderOverlay.showSuccessOverlay(getString(R.string.generic_success)) {
            activity?.supportFragmentManager?.popBackStackImmediate()
        }
    }

    /**
     * Logs the same event as the success path, with STATUS set to the error value.
     */
    private fun trackErrorEvent() {
        viewModel.trackEvent(
            FirebaseUserInteractionEvent(
                FirebaseAnalyticsEvent.PaymentsEvent.PaymentMethodUpdate,
                mapOf(FirebaseAnalyticsKeys.STATUS.paramName to FirebaseAnalyticsValues.ERROR.paramValue,
                    FirebaseAnalyticsKeys.SOURCE.paramName to sourcePage)
            )
        )
    }

}
