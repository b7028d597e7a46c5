/*
 * Shows an operation update's title and description as a snackbar styled by the kind of update,
 * and does nothing when the view is null or not shown or the update has no info.
 */
package eu.normelio.module.myvehicle.utils

import android.view.View
import eu.normelio.module.lynkcotheme.LynkSnackbar
import eu.normelio.module.myvehicle.model.OperationFailed
import eu.normelio.module.myvehicle.model.OperationStarted
import eu.normelio.module.myvehicle.model.OperationSuccess
import eu.normelio.module.myvehicle.model.OperationUpdate

fun handleSnackbarOperationUpdate(
    update: OperationUpdate,
    view: View?
) {

        if (view != null && view.isShown) {

            // A null title or description becomes empty text, and if make returns null the safe
            // calls skip the rest.
            update.info?.let { info ->

                val snackbar = LynkSnackbar.make(view)
                    ?.text(info.title ?: "")
                    ?.description(info.descr ?: "")
                    ?.type(when(update) {
                        is OperationSuccess -> LynkSnackbar.Type.SUCCESS
                        is OperationFailed -> LynkSnackbar.Type.ERROR
                        is OperationStarted -> LynkSnackbar.Type.LOADING
                    })

                snackbar?.closeAction()
                snackbar?.show()
            }
        }
}
