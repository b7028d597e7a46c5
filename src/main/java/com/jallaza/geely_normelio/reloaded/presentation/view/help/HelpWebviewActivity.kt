/*
 * Shows a URL in a WebView inside a Compose screen. newIntent puts the URL and title into intent
 * extras, and onCreate reads them back through HelpWebviewContent. An optional back header closes
 * the activity. A progress bar fills the Box, and the WebView is laid over it.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.list.BackHeader
import app.theme.Theme

class HelpWebviewActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            HelpWebviewContent()
        }
    }

    @Composable
    private fun HelpWebviewContent() {
        Theme {
            // Either extra may be missing. A null title drops the header, and a null URL leaves
            // only the progress bar.
            HelpWebviewScreen(
                url = intent.getStringExtra("extra_key_url"),
                title = intent.getStringExtra("extra_key_title")
            )
        }
    }

    @Composable
    private fun HelpWebviewScreen(
        url: String?,
        title: String?
    ) {
        title?.let {
            // Keying remember on the activity keeps the same lambda across recompositions, so
            // BackHeader gets a stable onClick that calls finish.
            val onBackPressed = remember(this) { { finish() } }
            BackHeader(
                name = it,
                onClick = onBackPressed
            )
        }

        Box(contentAlignment = Alignment.TopStart) {
            // The progress bar is added to the Box first, so the WebView added after it is drawn
            // on top.
            AndroidView(
                factory = { context -> ProgressBar(context) },
                modifier = Modifier.fillMaxSize(),
                update = {}
            )

            url?.let {
                val activity = this@HelpWebviewActivity
                // Keyed on the URL and the activity, so a new URL builds a new factory lambda. The
                // WebView is created with the activity rather than the Context passed in, and it
                // starts loading as soon as it is built.
                val factory = remember(it, activity) {
                    { _: Context -> WebView(activity).apply { loadUrl(it) } }
                }
                val update = remember(it) {
                    { webView: WebView ->
                        // Only load when the view has no page yet, so recompositions don't reload it
                        if (webView.url == null) {
                            webView.loadUrl(it)
                        }
                    }
                }
                AndroidView(
                    factory = factory,
                    update = update
                )
            }
        }
    }

    companion object {
        /**
         * The extra keys must match the ones HelpWebviewContent reads. A null title means no
         * header is shown.
         */
        fun newIntent(
            context: Context?,
            url: String,
            title: String?
        ): Intent {
            return Intent(context, HelpWebviewActivity::class.java).apply {
                putExtra("extra_key_url", url)
                putExtra("extra_key_title", title)
            }
        }
    }
}
