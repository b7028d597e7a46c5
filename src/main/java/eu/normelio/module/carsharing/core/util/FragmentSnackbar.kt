package eu.normelio.module.carsharing.core.util

import androidx.fragment.app.Fragment
import eu.normelio.module.lynkcotheme.LynkSnackbar

class FragmentSnackbar(private val fragment: Fragment) {
    private var m_snackbar: LynkSnackbar? = null

    fun getSnackbar(): LynkSnackbar? {
        // Built once from the fragment's view at first call, then reused even if that view
        // changes.
        if (m_snackbar == null) {
            m_snackbar = LynkSnackbar.make(fragment.view)
        }
        return m_snackbar
    }
}
