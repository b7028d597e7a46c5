package eu.normelio.module.carsharing.core.util

import android.view.View
import androidx.fragment.app.Fragment
import eu.normelio.module.lynkcotheme.LynkSnackbar

class FragmentSnackbar(private val fragment: Fragment) {
    private var m_snackbar: LynkSnackbar? = null
    private var m_view: View? = null

    fun getSnackbar(): LynkSnackbar? {
        // Built from the fragment's view at first call, then reused until that view
        // changes.
        val view = fragment.view
        if (m_snackbar == null || m_view !== view) {
            m_snackbar = LynkSnackbar.make(view)
            m_view = view
        }
        return m_snackbar
    }
}
