/*
 * Inflates a layout whose root is a ComposeView and fills it with NormeLioAppScreen, wrapped in
 * AppTheme and given the app and navigator fields.
 */
package mycar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import app.nav.NormeLioAppScreen
import app.ui.theme.AppTheme.AppTheme

import com.normelio.app.crisp.NormeLioApplication
import com.normelio.prod.normelio_app_android.R

import eu.normelio.module.common.navigation.NavigationManager

class MyCarFragment : BaseMyCarFragment() {
    /**
     * Both lateinit fields must be set before onCreateView runs, since the setContent block reads
     * them.
     */
    lateinit var navigator: NavigationManager
    lateinit var app: NormeLioApplication

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root of fragment_my_car must be a ComposeView, or the cast throws
        // ClassCastException.
        val view = (inflater.inflate(R.layout.fragment_my_car, container, false)
            ?: throw NullPointerException("rootView")) as ComposeView
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            AppTheme {
                NormeLioAppScreen(app, navigator)
            }
        }
        return view
    }
}
