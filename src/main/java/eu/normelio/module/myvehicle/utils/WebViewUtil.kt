package eu.normelio.module.myvehicle.utils

import androidx.fragment.app.Fragment

import eu.normelio.module.lynkcotheme.LynkWebView
import eu.normelio.module.lynkcotheme.util.createLoadingDialog
import eu.normelio.module.lynkcotheme.util.loadingDialogFailure
import eu.normelio.module.myvehicle.carmodel.WebViewModel
import eu.normelio.module.myvehicle.fragments.BaseFragment
import eu.normelio.module.myvehicle.model.FragmentType

import app.core.ConnectivityLiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import org.koin.android.ext.android.get
import org.koin.core.context.GlobalContext

internal const val WAIT_FOR_URL_TIMEOUT_MILLIS = 5000L

/**
 * Any exception, whether from the Koin lookup or from getUrlByTopic, falls back to
 * WebViewModel.defaultUrl, so callers always get a url.
 */
internal fun getTopicUrl(topic: LynkTopic): String {
    return try {
        val webViewModel: WebViewModel = GlobalContext.get().get()
        webViewModel.getUrlByTopic(topic.value)
    } catch (e: Exception) {
        WebViewModel.defaultUrl
    }
}

internal fun Fragment.openActivityWebView(topic: LynkTopic, title: String = "") {
    // When the fragment has no context, nothing is opened.
    context?.let { context ->
        startActivity(
            LynkWebView.newIntent(
                context = context,
                url = getTopicUrl(topic),
                title = title
            )
        )
    }
}

internal fun BaseFragment.openWebView(
    title: String,
    topic: LynkTopic,
    type: FragmentType
) {
    openWebView(title, topic.value, type)
}

/**
 * Shows a loading dialog, waits up to [WAIT_FOR_URL_TIMEOUT_MILLIS] for the urls
 * to be fetched and then calls [navigate]. Nothing happens if no dialog can be created.
 */
internal fun BaseFragment.waitForUrlFetching(
    model: WebViewModel,
    navigate: () -> Unit
) {
    val loadingDialog = createLoadingDialog() ?: return
    loadingDialog.showDialog()
    CoroutineScope(Dispatchers.Main).launch {
        // On timeout the result is null and is ignored, so navigate still runs even if the urls
        // are still empty. The list is checked every 100 ms, about 50 times at most.
        withTimeoutOrNull(WAIT_FOR_URL_TIMEOUT_MILLIS) {
            while (model.allUrls.isEmpty()) {
                delay(100)
            }
            true
        }
        navigate()
        loadingDialog.dismissWithDelay()
    }
}

/**
 * Because the url for the WebViewActivity
 * can be fetched from network, use a delay
 * to replace the Fragment when the url is
 * successfully fetched.
 */
internal fun BaseFragment.openWebView(
    title: String,
    topic: String,
    type: FragmentType
) {
    val webViewModel: WebViewModel = get()
    val connectivityLiveData: ConnectivityLiveData = get()
    // A null connectivity value also counts as not connected, so the failure dialog is shown and
    // nothing waits for the urls.
    if (connectivityLiveData.value != ConnectivityLiveData.ConnectionState.CONNECTED) {
        loadingDialogFailure()
        return
    }
    // The loading dialog is only shown when the urls have not arrived yet.
    if (webViewModel.allUrls.isEmpty()) {
        waitForUrlFetching(webViewModel) {
            gotoWebView(webViewModel, topic, title, type)
        }
    } else { // Urls have already been fetched, just navigate to the webViewFragment
        gotoWebView(webViewModel, topic, title, type)
    }
}

private fun BaseFragment.gotoWebView(
    webViewModel: WebViewModel,
    topic: String,
    title: String,
    type: FragmentType
) {
    // When coordinator is null, nothing happens.
    coordinator?.gotoWebView(
        url = webViewModel.getUrlByTopic(topic),
        title = title,
        type = type
    )
}
