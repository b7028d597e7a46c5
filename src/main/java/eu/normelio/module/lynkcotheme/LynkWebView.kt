/*
 * Hosts a web page in a WebView under an app bar, started with intents built by the companion's
 * factories. onCreate installs the navigation client, turns on JavaScript, DOM storage and
 * third-party cookies, and wires the app bar button. Only after that does it read the URL and
 * title extras to load the page. A navigation to the success URL ends the screen with RESULT_OK
 * and the passed data, while other navigations either stay in the WebView or go to another app.
 * The back key walks the page history before closing with the slide-down transition.
 */
package eu.normelio.module.lynkcotheme

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class LynkWebView : AppCompatActivity() {
    companion object {
        private const val EXTRA_URL = "URL"
        private const val EXTRA_TITLE = "TITLE"
        const val EXTRA_DATA = "EXTRA_DATA"
        const val CARSHARING_SUCCESS_URL = "SUCCESS_URL"

        @JvmStatic
        fun newIntent(
            context: Context,
            url: String,
            title: String
        ): Intent {
            return Intent(context, LynkWebView::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE, title)
            }
        }

        /**
         * Options bundle for startActivity that pairs the slide-up entry with the slide-down exit
         * in finishActivity.
         */
        @JvmStatic
        fun newIntentAnimation(context: Context): Bundle = ActivityOptions.makeCustomAnimation(
            context,
            R.anim.slide_up_in,
            R.anim.no_change
        ).toBundle()

        @JvmStatic
        fun newIntentBookingRequestFlow(
            context: Context,
            url: String,
            title: String,
            successUrl: String,
            data: LynkWebViewData
        ): Intent {
            return Intent(context, LynkWebView::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_DATA, data)
                putExtra(CARSHARING_SUCCESS_URL, successUrl)
            }
        }
    }

    /**
     * Sets the exit transition right after finish so the page slides down, whereas the success
     * path in shouldOverrideUrlLoading calls plain finish.
     */
    private fun finishActivity() {
        finish()
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_down)

    }

    /**
     * Needs setContentView to have run, since both extras go straight into views from the layout,
     * and a missing extra leaves its view unchanged.
     */
    private fun getIntentExtras() = intent.apply {
        getStringExtra(EXTRA_URL)?.let {
            findViewById<WebView>(R.id.webView).loadUrl(it)
        }

        getStringExtra(EXTRA_TITLE)?.let {
            findViewById<LynkAppBar>(R.id.appBar).title = it
        }
    }

    override fun onBackPressed() {
        finishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lynk_webview)

        val webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url
                val baseBrowser = intent.getStringExtra(EXTRA_URL)
                val redirectionUrl = intent.getStringExtra(CARSHARING_SUCCESS_URL)

                // Exact string match against the success extra, so when that extra is absent no
                // URL matches.
                if (url != null && url.toString() == redirectionUrl) {
                    val data = Intent().apply {
                        // Forwards the parcel from the launching intent unchanged under the same
                        // key.
                        putExtra(EXTRA_DATA, intent.getParcelableExtra<LynkWebViewData>(EXTRA_DATA))
                    }
                    setResult(Activity.RESULT_OK, data)
                    finish()
                    return true
                } else if (baseBrowser != null && url != null) {
                    val baseBrowserIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(baseBrowser))
                    // Resolves which activity would open the start URL, and that activity serves
                    // as the reference browser.
                    val baseBrowserDefaultActInfo = packageManager.resolveActivity(baseBrowserIntent, 0)

                    val baseBrowserDefaultPackageName = baseBrowserDefaultActInfo?.activityInfo?.name

                    val intent = Intent(Intent.ACTION_VIEW, url)
                    val intentResolveActInfo = packageManager.resolveActivity(intent, 0)
                    val intentResolvedPackageName = intentResolveActInfo?.activityInfo?.name

                    val urlToOpenIsHttp = url.scheme == "http" || url.scheme == "https"
                    var hasHandlersToThis: Boolean = intentResolveActInfo != null && intentResolvedPackageName != null
                    var isDefaultBrowserItself: Boolean = intentResolvedPackageName == baseBrowserDefaultPackageName

                    // http and https links stay in the WebView when no app handles them or their
                    // handler is the same activity as the start URL's. Any other link, including
                    // non-web schemes, goes to an external app, and if launching throws, false
                    // lets the WebView try it.
                    return if(urlToOpenIsHttp && (!hasHandlersToThis || isDefaultBrowserItself)) {
                        super.shouldOverrideUrlLoading(view, request)
                    } else {
                        try {
                            startActivity(intent)
                            return true
                        } catch (ex: Throwable) {
                            false
                        }
                    }
                }

                // Reached when the URL is null or no start URL was passed.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        findViewById<WebView>(R.id.webView).apply {
            setWebViewClient(webViewClient)
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        }

        findViewById<LynkAppBar>(R.id.appBar).leftBtnClickListener = {
            finishActivity()
        }

        // Runs after the client is set, so navigations started by the loaded page pass through it.
        getIntentExtras()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<WebView>(R.id.webView).canGoBack()) {
            findViewById<WebView>(R.id.webView).goBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
}
