/*
 * No-argument callback that dismisses the error bottom sheet it wraps.
 */
package app.clicks

internal class DismissAction(private val fragment: ErrorBottomSheetFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
