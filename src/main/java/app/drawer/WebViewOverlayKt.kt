/*
 * Shows a web page inside the app with an optional bottom toolbar, or a full-screen error or
 * loading view chosen from the connectivity flag and the URL. WebViewOverlay picks one of four
 * branches, and only the online branch builds a WebView, whose state and navigator feed both the
 * progress bar and the toolbar buttons. A custom client reports the authority of each started page
 * to the caller through onWebViewUrlLoad and passes finished pages on to PageFinishedClient.
 * ErrorContent draws the icon, title and description screens, and ToolbarIconButton draws the
 * round back, forward, open and share buttons.
 */
package app.drawer

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.logging.Logger
import insets.insetsPadding
import loading.LoadingIndicator
import app.ui.theme.ColorPalette
import app.ui.theme.appTypography
import app.ui.theme.AppTypography
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.normelio.prod.normelio_app_android.R
import java.net.MalformedURLException
import java.net.URL

/**
 * Centred error screen with an icon, a title and a description, each taken from resource ids.
 */
@Composable
fun ErrorContent(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    @StringRes description: Int,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The two weighted spacers split the leftover height 0.28 to 0.4, so with 680dp spare,
        // 280dp goes above the content and 400dp below, which puts the content a little above
        // centre.
        Spacer(Modifier.weight(0.28f))
        Icon(
            painter = painterResource(icon),
            contentDescription = "Error icon",
            modifier = Modifier.size(48.dp),
            tint = ColorPalette.Color17
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(title),
            style = AppTypography.titleText(appTypography())
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            color = ColorPalette.Color28,
            textAlign = TextAlign.Center,
            style = AppTypography.bodyText(appTypography())
        )
        Spacer(Modifier.weight(0.4f))
    }
}

/**
 * Chooses what to show from isOnline and url, and routes system back to the caller.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewOverlay(
    url: String,
    isOnline: Boolean?,
    backgroundColor: Color = Color.Unspecified,
    showToolbar: Boolean = true,
    modifier: Modifier,
    onWebViewUrlLoad: (String?) -> Unit,
    onBackPressed: () -> Unit,
    onRetry: () -> Unit = {}
) {
    // Always enabled, so back reaches onBackPressed in every branch, including the error and
    // loading screens.
    BackHandler(enabled = true) {
        onBackPressed()
    }
    when {
        // Branch order matters: an offline flag wins over an empty URL. With isOnline null, an
        // empty url still shows the technical error, while a non-empty url falls through to the
        // spinner in the else branch.
        isOnline == false -> {
            // Reports that no page authority is available. This runs each time this branch
            // composes, not once.
            onWebViewUrlLoad(null)
            ErrorContent(R.drawable.ic_wifi_off, R.string.browser_error_internet_title, R.string.browser_error_internet_description)
        }

        // Reached when isOnline is true or null.
        url.isEmpty() -> {
            onWebViewUrlLoad(null)
            ErrorContent(R.drawable.ic_error, R.string.browser_error_technical_title, R.string.browser_error_technical_description)
        }

        // This is the only branch that creates a WebView.
        isOnline == true -> {
            // Keyed on nothing, so it survives url changes. The LaunchedEffect below updates it
            // instead.
            val currentUrl = remember {
                mutableStateOf(url)
            }
            // This keeps the URL the caller last passed. The back arrow compares
            // against it, and share and open fall back to it when the WebView reports no current
            // URL.
            var loadedUrl by remember(url) {
                mutableStateOf(url)
            }
            // This is handed to PageFinishedClient, which is the only place that changes it.
            val isLoading = remember {
                mutableStateOf(false)
            }

            // The state reads from currentUrl, so a new caller URL reaches the WebView only after
            // the effect below has copied it in.
            val webViewState = rememberWebViewState(currentUrl.value)
            val navigator = rememberWebViewNavigator()
            val loadingState = webViewState.loadingState
            // Drawn before the ConstraintLayout and only while the page reports Loading, using the
            // page's own progress value.
            if (loadingState is LoadingState.Loading) {
                LinearProgressIndicator(
                    progress = loadingState.progress,
                    modifier = Modifier.fillMaxWidth(),
                    color = ColorPalette.Color06,
                    trackColor = ColorPalette.Color23
                )
            }

            // Reruns whenever the caller passes a different url. It writes currentUrl only on a
            // real change, which avoids an extra recomposition.
            LaunchedEffect(url) {
                if (currentUrl.value != url) {
                    currentUrl.value = url
                }
            }

            // Remembered with no keys, so the client and its captured onWebViewUrlLoad and onRetry
            // come from the first composition of this branch.
            val webViewClient = remember {
                object : AccompanistWebViewClient() {
                    private val pageFinished = PageFinishedClient(isLoading, onRetry)

                    override fun onPageStarted(
                        view: WebView,
                        str: String?,
                        bitmap: Bitmap?,
                    ) {
                        super.onPageStarted(view, str, bitmap)
                        val authority = try {
                            URL(str)
                        } catch (e: MalformedURLException) {
                            null
                        }?.authority

                        onWebViewUrlLoad(authority)
                        Logger.log("Page started loading for $str")
                    }

                    override fun onReceivedError(
                        view: WebView,
                        request: WebResourceRequest?,
                        error: WebResourceError?,
                    ) {
                        // Calls the base client first, then logs the request and error objects as
                        // text.
                        super.onReceivedError(view, request, error)
                        Logger.log("Page $request $error")
                    }

                    /**
                     * Lets the base client update its state first, then hands the event to
                     * PageFinishedClient, which holds isLoading and onRetry.
                     */
                    override fun onPageFinished(view: WebView, url: String?) {
                        super.onPageFinished(view, url)
                        pageFinished.onPageFinished(view, url)
                    }
                }
            }

            ConstraintLayout(
                modifier = modifier
                    .fillMaxSize()
                    .padding(bottom = 6.dp)
                    .insetsPadding()
            ) {
                // The WebView's bottom is tied to the toolbar's top, so the page ends where the
                // toolbar begins.
                val (webViewRef, toolbarRef) = createRefs()

                // The factory runs once, when the view is first created. The settings below turn
                // on JavaScript and DOM storage and use the default cache policy.
                WebView(
                    state = webViewState,
                    factory = { context ->
                        WebView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true
                            settings.cacheMode = WebSettings.LOAD_DEFAULT

                            // A transparent view lets the Compose content behind it show until the
                            // page paints its own background.
                            setBackgroundColor(Color.Transparent.toArgb())
                        }
                    },
                    modifier = modifier.constrainAs(webViewRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(toolbarRef.top)
                    },
                    // System back stays with onBackPressed above.
                    captureBackPresses = false,
                    navigator = navigator,
                    client = webViewClient
                )

                // When the toolbar is hidden, no composable is constrained to toolbarRef.
                if (showToolbar) {
                    Row(
                        modifier = modifier
                            .height(56.dp)
                            .fillMaxWidth()
                            .constrainAs(toolbarRef) {
                                bottom.linkTo(parent.bottom)
                            }
                            .insetsPadding()
                            .wrapContentHeight(Alignment.CenterVertically)
                            .background(ColorPalette.Color23),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // Back is only offered once the page differs from the initially loaded URL
                        ToolbarIconButton(
                            iconId = R.drawable.ic_arrow_back,
                            enabled = navigator.canGoBack && webViewState.content.getCurrentUrl() != loadedUrl,
                            onClick = { navigator.navigateBack() }
                        )
                        // Enabled only while the WebView has forward history. Taps call the
                        // navigator, which moves the WebView.
                        ToolbarIconButton(
                            iconId = R.drawable.ic_arrow_forward_24px,
                            enabled = navigator.canGoForward,
                            onClick = { navigator.navigateForward() }
                        )
                        // Opens the current page outside the app. If the WebView reports no
                        // current URL, it falls back to the caller's URL.
                        val uriHandler = LocalUriHandler.current
                        ToolbarIconButton(
                            iconId = R.drawable.ic_explore,
                            onClick = {
                                uriHandler.openUri(webViewState.content.getCurrentUrl() ?: loadedUrl)
                            }
                        )
                        // Read during composition, because the onClick lambdas below cannot read
                        // composition locals.
                        val context = LocalContext.current
                        // Sends the current page address, or the caller's URL if there is none, as
                        // plain text through the system chooser with no title.
                        ToolbarIconButton(
                            iconId = R.drawable.ic_share_alt,
                            onClick = {
                                val intent = Intent(Intent.ACTION_SEND)
                                val chooser = Intent.createChooser(
                                    intent.putExtra(
                                        Intent.EXTRA_TEXT,
                                        webViewState.content.getCurrentUrl() ?: loadedUrl
                                    ).setType("text/plain"),
                                    null
                                )
                                context.startActivity(chooser)
                            }
                        )
                    }
                }
            }
        }

        else -> {
            // Spinner shown while isOnline is still null and url is non-empty. The 32dp bottom
            // padding raises it slightly above centre.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .padding(bottom = 32.dp),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .background(ColorPalette.Color21, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingIndicator(Modifier)
                }
            }
        }
    }
}

/**
 * Round 56dp icon button. When disabled, it has no click handler and its icon is dimmed.
 */
@Composable
fun ToolbarIconButton(
    @DrawableRes iconId: Int,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    var buttonModifier = Modifier
        .size(56.dp)
        .clip(CircleShape)
    // A disabled button gets no clickable modifier at all, so taps do nothing and show no ripple.
    if (enabled) {
        buttonModifier = buttonModifier.clickable { onClick() }
    }
    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.Center
    ) {
        // Uses full content alpha when enabled and the disabled alpha otherwise, with the primary
        // color as the tint in both cases.
        val alpha = if (enabled) {
            ContentAlpha.high
        } else {
            ContentAlpha.disabled
        }
        Icon(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier.alpha(alpha),
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}
