package mycar

import android.content.Context

import app.crisp.AppComponent
import app.crisp.BaseApplication
import app.ui.tabs.BaseTabFragment

/**
 * The injecting base of MyCarFragment: on attach it hands the fragment the application and the
 * application-wide NavigationManager from the application's component. Only MyCarFragment may
 * extend it (the cast in onAttach).
 */
abstract class BaseMyCarFragment : BaseTabFragment() {

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val component = (context.applicationContext as BaseApplication).generatedComponent as AppComponent
            val fragment = this as MyCarFragment
            fragment.app = component.application.get()
            fragment.navigator = component.navigationManager.get()
        }
    }
}
