/*
 * Callback that dismisses the fragment's dialog every time it is invoked.
 */
package eu.normelio.module.carsharing.features.borrow

private class DismissDialogSecond(private val fragment: BorrowFragment) : () -> Unit {
    override fun invoke() = fragment.dialog.dismiss()
}
