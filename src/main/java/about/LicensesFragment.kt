/*
 * Hosts the open-source licences screen as a Compose view whose content comes from
 * LicensesContentLambda, which is given this fragment. showLicenses draws a back header wired to
 * LicensesBackHandler, and below it a WebView built by LicensesWebViewFactory.
 */
package about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.Theme
import app.theme.colors
import app.ui.tabs.BaseFragment2
import app.ui.list.BackHeader
import com.normelio.prod.normelio_app_android.R

class LicensesFragment : BaseFragment2() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { Theme { LicensesContentLambda(this@LicensesFragment) } }
        }
    }

    @Composable
    fun showLicenses() {
        BackHeader(
            stringResource(R.string.licenses),
            onClick = LicensesBackHandler(this))

        // The WebView sits on the theme's background colour, so any area the page does not paint
        // matches the rest of the app.
        val modifier = Modifier.background(colors.background)
        // The factory loads the bundled licence page (open_source_licenses.html) into the WebView.
        AndroidView(factory = LicensesWebViewFactory(this), modifier = modifier)
    }
}
