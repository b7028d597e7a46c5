package eu.normelio.module.myvehicle.fragments

import android.view.View
import eu.normelio.module.lynkcotheme.LynkSnackbar

// Shows a SnackBar with a no internet message
private fun MainViewFragment.showNoInternetSnackbar() {
    // Returns without showing anything if there is no view or either builder step yields null.
    val view: View = view ?: return
    val snackbar = LynkSnackbar.noInternetSnackbar(view) ?: return
    val snackbarAction = snackbar.closeAction(EmptyViewAction) ?: return
    snackbarAction.show()
}
