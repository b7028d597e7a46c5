/*
 * Maps each DataState for the earnings page onto the view: Loading hides the web view behind a
 * loader, Success loads the received URL, and Failure or Error shows an error overlay.
 */
package app.injection.base

import android.view.View
import app.listeners.MultiActionClickListener
import app.mypages.coroutines.DataState
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showErrorOverlay
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showLoadingOverlay
import com.normelio.prod.normelio_app_android.R

internal class WebViewStateObserver(
    private val fragment: EarningsAccountFragment
) : Function1<DataState<*>, Unit> {

    override fun invoke(state: DataState<*>) {
        when (state) {
            is DataState.Loading -> {
                fragment.binding.webView.visibility = View.GONE
                fragment.binding.loaderOverlay.showLoadingOverlay()
            }
            is DataState.Success<*> -> {
                // Success data must be the URL String; the web view stays hidden until
                // EarningsWebViewClient.onPageFinished shows it.
                val url = state.data as String
                fragment.binding.webView.loadUrl(url)
            }
            is DataState.Failure,
            is DataState.Error -> {
                fragment.binding.loaderOverlay.hide()
                // The overlay's button goes to MultiActionClickListener with code 5.
                fragment.binding.loaderOverlay.showErrorOverlay(
                    descriptionText = fragment.resources.getString(R.string.snackbar_something_went_wrong),
                    description = "",
                    onButtonClick = MultiActionClickListener(fragment, 5)
                )
            }
        }
    }
}
