/*
 * Shows the earnings account page in a WebView. It reads whether an account exists and the market
 * code from the arguments, then starts initAccountLink on the view model's IO dispatcher. The page
 * content arrives through accountLinkState and is applied by WebViewStateObserver. Any
 * isLoadingState emission pops this fragment.
 */
package app.injection.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.databinding.WebViewBindingBase
import app.mypages.coroutines.initAccountLink
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EarningsAccountViewModel
import com.normelio.prod.normelio_app_android.R
import kotlinx.coroutines.launch

class EarningsAccountFragment : HiltFragmentBaseA() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    internal lateinit var binding: WebViewBindingBase
    internal val viewModelDelegate: EarningsAccountViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_earnings_account,
            container,
            false
        )
        val hasAccount = requireArguments().getBoolean("has_account")
        // requireArguments throws if the fragment has no arguments; a missing has_account reads as
        // false, and a missing market code is replaced rather than passed as null.
        val marketCode = requireArguments().getString("market_code") ?: ""
        // Loads the account data on the IO dispatcher
        viewModelDelegate.viewModelScope.launch(viewModelDelegate.dispatchers.io) {
            viewModelDelegate.initAccountLink(hasAccount, marketCode)
        }
        binding.titleBar.toolbar.apply {
            title = getString(R.string.earnings_account_title)
            setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        }
        binding.webView.apply {
            webChromeClient = WebChromeClient()
            // The client holds this fragment so that it can call back into the fragment during
            // page loads.
            webViewClient = EarningsWebViewClient(this@EarningsAccountFragment)
            settings.javaScriptEnabled = true
        }
        // Any emitted value closes this screen
        viewModelDelegate.isLoadingState.observe(viewLifecycleOwner) {
            // The observer runs for any value, whatever it is.
            parentFragmentManager.popBackStack()
        }
        viewModelDelegate.accountLinkState.observe(
            viewLifecycleOwner,
            WebViewStateObserver(this)
        )
        return binding.root
    }
}
