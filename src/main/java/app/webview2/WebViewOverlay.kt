/*
 * Shows web content for a URL that arrives as an ApiResult, choosing between an offline error, a
 * technical error, a loading spinner and a live Accompanist WebView from the connectivity and URL
 * results. The checks run in a fixed order, so an offline result wins over a failed URL, and a
 * failed URL wins over a still-pending value. While the web view is shown, every page start
 * reports its authority through onWebViewUrlLoad, and the error branches report null instead.
 * NavIconButton builds the optional back, forward, open-externally and share bar, and
 * stripAppSuffix removes the "#app" marker before URLs are compared or handed outside the app.
 */
package app.webview2

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.annotation.DrawableRes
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.apiresult.ApiResult
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.normelio.prod.normelio_app_android.R
import dimens.disabledIconPadding
import dimens.enabledIconPadding
import java.net.MalformedURLException
import java.net.URL
import loading.LoadingIndicator
import logging.Logger
import theme.AccentColor
import theme.ErrorIconColor
import theme.LoadingBackgroundColor
import theme.SecondaryTextColor
import theme.SurfaceColor
import theme.appTypography
import theme.bodyStyle
import theme.titleStyle

/**
 * Centered error screen built from resource ids. The two weighted spacers split the leftover
 * height 0.28 to 0.4, so the block sits a little above the vertical middle.
 */
@Composable
fun ErrorState(
    iconRes: Int,
    titleRes: Int,
    descriptionRes: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 0.28 of 0.68 puts about 41% of the free space above the content and 59% below it.
        Spacer(Modifier.weight(0.28f))

        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "Error icon",
            modifier = Modifier.size(48.dp),
            tint = ErrorIconColor
        )

        Spacer(Modifier.height(16.dp))

        Text(
            text = stringResource(titleRes),
            style = appTypography().titleStyle
        )

        Spacer(Modifier.height(16.dp))

        Text(
            text = stringResource(descriptionRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            color = SecondaryTextColor,
            textAlign = TextAlign.Center,
            style = appTypography().bodyStyle,
        )

        Spacer(Modifier.weight(0.4f))
    }
}


/**
 * A 56dp circular touch target for a bar icon. The tint is the same in both states, so a disabled
 * button differs only by having no click handler and by its padding from disabledIconPadding.
 */
@Composable
fun NavIconButton(
    @DrawableRes iconRes: Int,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val shape = CircleShape
    val clickModifier = Modifier
        .size(56.dp)
        .clip(shape).let {
            if (enabled) {
                it.clickable(onClick = onClick)
            } else {
                it
            }
        }
    Box(
        modifier = clickModifier,
        contentAlignment = Alignment.Center
    ) {
        val iconPadding = if (enabled) enabledIconPadding(8) else disabledIconPadding(8)
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.padding(iconPadding),
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}

/**
 * Picks one of four screens on each composition, and the branch order decides which screen wins
 * when several results apply.
 */
@Composable
@SuppressLint("SetJavaScriptEnabled")
fun WebViewOverlay(
    urlResult: ApiResult<String?>,
    isInternetAvailable: ApiResult<Boolean>,
    backgroundColor: Color = Color.Black,
    showControls: Boolean = true,
    modifier: Modifier,
    onWebViewUrlLoad: (String?) -> Unit
) {

    // A missing or null URL becomes the empty string, and only the final web view branch reads it.
    val url = urlResult.getOrNull() ?: ""
    // Comparing with false lets an unknown connectivity value fall through to the later checks
    // instead of being treated as offline.
    if (isInternetAvailable.getOrNull() == false) {
        // This runs during composition, so the host receives null again on every recomposition of
        // this branch.
        onWebViewUrlLoad(null)
        ErrorState(
            iconRes = R.drawable.ic_wifi_off,
            titleRes = com.normelio.prod.normelio_app_android.R.string.browser_error_internet_title,
            descriptionRes = com.normelio.prod.normelio_app_android.R.string.browser_error_internet_description
        )
    } else if (urlResult is ApiResult.Error || urlResult is ApiResult.Failure || urlResult is ApiResult.Timeout) {
        onWebViewUrlLoad(null)
        ErrorState(
            iconRes = R.drawable.ic_error,
            titleRes = R.string.browser_error_technical_title,
            descriptionRes = R.string.browser_error_technical_description
        )
    } else if (isInternetAvailable is ApiResult.NullValue || urlResult is ApiResult.NullValue
    ) {
        // Reached only when neither error branch matched and either result is still NullValue, so
        // a failed URL with unknown connectivity shows the error rather than the spinner.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 32.dp),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .background(LoadingBackgroundColor, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                LoadingIndicator()
            }
        }
    } else {
        // Remembered without a key so the same state survives URL changes; the LaunchedEffect
        // below copies each new URL into it.
        var homePage by remember { mutableStateOf(url) }
        // Starting page; back navigation is disabled while the current page is this one
        var lastUrl by remember(url) { mutableStateOf(stripAppSuffix(url)) }
        val homePageState = rememberWebViewState(
            url = homePage
        )
        val navigator = rememberWebViewNavigator()
        val homePageLoadingState = homePageState.loadingState

        // Progress is a 0 to 1 fraction, and the bar disappears once loading finishes or fails.
        if (homePageLoadingState is LoadingState.Loading) {
            LinearProgressIndicator(
                progress = homePageLoadingState.progress,
                modifier = Modifier.fillMaxWidth(),
                color = AccentColor,
                trackColor = SurfaceColor
            )
        }
        // Restarts whenever url changes and points the web view state at the new URL. On the first
        // launch homePage already equals url, so nothing changes.
        LaunchedEffect(key1 = url) {
            if (homePage != url) {
                homePage = url
            }
        }

        // Remembered once, so the callback it calls is the onWebViewUrlLoad from the first
        // composition.
        val webViewClient = remember {
            object : AccompanistWebViewClient() {
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    onWebViewUrlLoad(try {
                        URL(url).authority
                    } catch (
                        e: MalformedURLException
                    ) {
                        null
                    })
                    Logger.log("Page started loading for $url")
                }

                /**
                 * Errors are only logged, and the super call keeps the base client's handling.
                 */
                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    Logger.log("Page $request $error")
                }
            }
        }

        // Create a ChromeClient to listen for progress changes
        val chromeClient = remember {
            object : AccompanistWebChromeClient() {
                override fun onProgressChanged(view: WebView, progress: Int) {
                    super.onProgressChanged(view, progress)
                    Logger.log("Page onProgressChanged $progress")
                }
            }
        }


        // JavaScript, content access and DOM storage are enabled when the view is created. The
        // background color shows behind pages until they paint, and the nested scroll connection
        // lets the view's scrolling cooperate with Compose scroll parents.
        WebView(
            state = homePageState,
            onCreated = { webView ->
                webView.settings.javaScriptEnabled = true
                webView.settings.allowContentAccess = true
                webView.settings.domStorageEnabled = true
                webView.setBackgroundColor(backgroundColor.toArgb())
            },
            navigator = navigator,
            modifier = modifier.nestedScroll(rememberNestedScrollInteropConnection()),
            client = webViewClient
        )
        if(showControls){
            Row(
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth()
                    .background(SurfaceColor),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Back is off when there is no history, or when the current page with "#app"
                // removed equals lastUrl. For example, if the current page is lastUrl plus "#app",
                // back stays disabled even though history exists. When getCurrentUrl is null, the
                // comparison is true, so only canGoBack decides.
                val backEnabled = navigator.canGoBack && homePageState.content.getCurrentUrl()?.let { stripAppSuffix(it) } != lastUrl
                NavIconButton(R.drawable.ic_arrow_back, backEnabled, { navigator.navigateBack() })

                val forwardEnabled = navigator.canGoForward
                NavIconButton(R.drawable.ic_arrow_forward_24px, forwardEnabled, { navigator.navigateForward() })

                val uriHandler = LocalUriHandler.current
                // Opens the page outside the app, falling back to lastUrl when the view has no
                // current URL; the suffix is removed so "#app" never leaves the app.
                NavIconButton(R.drawable.ic_explore, onClick = {
                    val currentURL = homePageState.content.getCurrentUrl() ?: lastUrl
                    uriHandler.openUri(stripAppSuffix(currentURL))
                })

                val context = LocalContext.current
                // Shares the same stripped URL as plain text through a system chooser with no
                // title.
                NavIconButton(R.drawable.ic_share_alt, onClick = {
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(
                            Intent.EXTRA_TEXT,
                            stripAppSuffix(homePageState.content.getCurrentUrl() ?: lastUrl)
                        )
                        type = "text/plain"
                    }
                    val shareIntent = Intent.createChooser(sendIntent, null)
                    context.startActivity(shareIntent)
                })
            }
        }
    }
}

/**
 * Removes one trailing "#app", which is four characters: "page#app" gives "page", "page#app#app"
 * gives "page#app", and any other string, including the empty one, is returned unchanged.
 */
fun stripAppSuffix(url: String): String {
    return if (url.endsWith("#app")) {
        url.substring(0, url.length - 4)
    } else {
        url
    }
}
