/*
 * Wraps a LynkDialog as a no-argument callback that dismisses that dialog when invoked.
 */
package eu.normelio.module.carsharing.features.share

import eu.normelio.module.lynkcotheme.dialog.LynkDialog

internal class DismissDialogAction(private val dialog: LynkDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
