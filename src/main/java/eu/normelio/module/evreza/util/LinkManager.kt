/*
 * Fetches page URLs from the sitecore service with an in-memory fallback cache, and opens a
 * fetched page in a web view behind a loading dialog. getUrl stores each successful URL under
 * type.path. When a later request fails or returns null, getUrl hands back the stored URL instead
 * of an error. showSitecorePage shows a loading dialog and routes getUrl's result through a
 * UiCallback bound to an activity or a fragment view lifecycle. The result either launches the web
 * view or turns the dialog into a failure message.
 */
package eu.normelio.module.evreza.util

import android.app.Activity
import android.util.ArrayMap
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import eu.normelio.module.cevtconnectivity.cevtConnectivity
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.cevtconnectivity.sitecore.LynkUrlType
import eu.normelio.module.evreza.R
import eu.normelio.module.evreza.evreZaDependency
import eu.normelio.module.lynkcotheme.LynkLoadingDialog
import eu.normelio.module.lynkcotheme.LynkWebView

internal object LinkManager {

    /**
     * Every read and write of this map is synchronized on LinkManager.
     */
    private val urls = ArrayMap<String, String>()

    fun getUrl(type: LynkUrlType, onSuccess: (url: String) -> Unit, onError: (error: RequestError) -> Unit) {
        // The cache is read once, before the request, so the fallback is whatever was stored at
        // call time.
        val cached = synchronized(this) { urls[type.path] }
        // Falls back to the cached url when the request fails
        val reportError: (RequestError) -> Unit = {
            if (cached != null) {
                onSuccess(cached)
            } else {
                onError(it)
            }
        }
        cevtConnectivity.sitecore.getPageUrl(
            type,
            {
                if (it != null) {
                    synchronized(this) { urls[type.path] = it }
                    onSuccess(it)
                } else {
                    // A null URL is handled like a failed request, so it too falls back to the
                    // cached value.
                    reportError(RequestError.InvalidResponse())
                }
            },
            reportError
        )
    }

    fun showSitecorePage(activity: AppCompatActivity, page: LynkUrlType, title: String) {
        showSitecorePage(activity, activity, page, title)
    }

    fun showSitecorePage(fragment: Fragment, page: LynkUrlType, title: String) {
        // requireActivity throws if the fragment is detached, and viewLifecycleOwner requires the
        // fragment's view to exist.
        showSitecorePage(fragment.requireActivity(), fragment.viewLifecycleOwner, page, title)
    }

    private fun showSitecorePage(activity: Activity, viewLifecycleOwner: LifecycleOwner, page: LynkUrlType, title: String) {
        val dialog = LynkLoadingDialog(activity)
        dialog.closeActivityOnBackPress = false
        dialog.showDialog(LynkLoadingDialog.LoadingType.LOADING, evreZaDependency.lynkLocalizedStringForKey(R.string.overlay_loading_title))
        val callback = UiCallback<String>(viewLifecycleOwner, { url ->
            if (dialog.isShowing()) {
                // A URL that arrives after the dialog was closed opens nothing. The web view
                // starts before the dialog is dismissed.
                activity.startActivity(LynkWebView.newIntent(activity, url, title))
                dialog.dismiss()
            }
        }, {
            // A failure that is not a RequestError becomes null here and so gets the generic
            // message.
            val err = getErrorMessages(it as? RequestError)
            dialog.showDialog(
                LynkLoadingDialog.LoadingType.FAILURE,
                err.first,
                err.second,
                "",
                null,
                evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_close)
            ) { dialog.dismiss() }
        })
        LinkManager.getUrl(page, { callback.reportSuccess(it) }, { callback.reportError(it) })
    }
}
