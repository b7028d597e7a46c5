/*
 * Shows a full-screen Accompanist WebView for params.url and layers error panels, a loading
 * animation and a bottom toolbar over it, driven by view-model flows. The page client writes
 * hasError and isReloading back into the view model as pages finish or fail. The collected flows
 * decide which overlay appears. Overlays sit at zIndex 1 on a black background, so they hide the
 * page while shown.
 */
package app.webview

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import app.webview2.ErrorState
import com.normelio.app.crisp.presentation.common.webview.NormeLioWebViewModel
import com.normelio.prod.normelio_app_android.R
import lottie.LoadingAnimation
import theme.ToolbarBackground
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import webparams.WebViewParams

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(
    params: WebViewParams,
) {
    val viewModel: NormeLioWebViewModel = hiltViewModel()

    // The screen size in dp sizes the WebView and every overlay to the whole screen.
    val config = LocalConfiguration.current
    val screenHeightDp = config.screenHeightDp.toFloat()
    val screenWidthDp = config.screenWidthDp.toFloat()
    val navigator = rememberWebViewNavigator()
    val baseUrl = params.url
    // Only gates whether the bottom toolbar may appear.
    val isLockOrientation = params.showToolbar

    // Held in remembered state so rememberWebViewState keeps the same URL across recompositions.
    val processedUrl = remember { mutableStateOf(baseUrl) }
    val state = rememberWebViewState(processedUrl.value)
    val showTechError = viewModel.showTechnicalError.collectAsState()
    // False shows the offline panel; true is required for both the technical panel and the
    // toolbar.
    val showIntError = viewModel.isConnected.collectAsState()
    val doneLoading = viewModel.isDoneLoading.collectAsState()
    // While true, the loading animation stays up even after the page has finished.
    val failedAfterTechError = viewModel.isLoading.collectAsState()
    // Never reassigned here, so the toolbar always receives the initial params.url as its baseUrl.
    val currentUrl = remember { mutableStateOf(baseUrl) }

    // Remembered so the same client instance survives recomposition; both callbacks clear
    // isReloading, and only errors set hasError.
    val wcc = remember {
        WebViewClientImpl(pageFinished = {
            viewModel.hasError.value = false
            viewModel.isReloading.value = false
        }, errorReceived = {
            viewModel.hasError.value = true
            viewModel.isReloading.value = false
        })
    }
    val cc = remember { WebChromeClientImpl() }

    Box(modifier = Modifier.fillMaxSize()) {
        // With captureBackPresses, the system back press walks the WebView history before leaving
        // the screen; onCreated applies the settings object.
        WebView(
            state = state,
            modifier = Modifier
                .height(screenHeightDp.dp)
                .width(screenWidthDp.dp)
                .verticalScroll(rememberScrollState()),
            captureBackPresses = true,
            navigator = navigator,
            onCreated = WebViewSettingsInitializer,
            client = wcc,
            chromeClient = cc
        )
        // Checked on every composition, so while isDoneLoading stays true each recomposition
        // reloads the page, marks a reload under way and clears refreshPending.
        if (doneLoading.value == true) {
            navigator.reload()
            viewModel.isReloading.value = true
            viewModel.refreshPending.value = false
        }
        // The technical panel below requires connectivity to be true, so the two error panels
        // never show together.
        if (showIntError.value == false) {
            ErrorState(
                iconRes = R.drawable.ic_wifi_off,
                titleRes = R.string.browser_error_internet_title,
                descriptionRes = R.string.browser_error_internet_description,
                modifier = Modifier
                    .height(screenHeightDp.dp)
                    .width(screenWidthDp.dp)
                    .zIndex(1f)
                    .background(Color.Black)
                    .align(Alignment.Center)
            )
        }
        if (showTechError.value == true && showIntError.value == true) {
            ErrorState(
                iconRes = R.drawable.ic_error,
                titleRes = R.string.browser_error_technical_title,
                descriptionRes = R.string.browser_error_technical_description,
                modifier = Modifier
                    .height(screenHeightDp.dp)
                    .width(screenWidthDp.dp)
                    .zIndex(1f)
                    .background(Color.Black)
                    .align(Alignment.Center)
            )
        }
        // Shown in any state other than Finished, such as Initializing or Loading, or while
        // isLoading is true; being placed after the error panels at the same zIndex, it draws over
        // them.
        if (state.loadingState !is LoadingState.Finished || failedAfterTechError.value == true) {
            LoadingAnimation(
                modifier = Modifier
                    .height(screenHeightDp.dp)
                    .width(screenWidthDp.dp)
                    .zIndex(1f)
                    .background(Color.Black)
                    .align(Alignment.Center)
            )
        }
        // The toolbar needs all of these: showToolbar, a finished load, connectivity true and no
        // technical error.
        if ((isLockOrientation && state.loadingState is LoadingState.Finished) && showIntError.value == true && showTechError.value == false) {
            BrowserToolbar(
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth()
                    .background(ToolbarBackground)
                    .align(Alignment.BottomCenter),
                navigator = navigator,
                state = state,
                baseUrl = currentUrl.value
            )
        }
    }
}
