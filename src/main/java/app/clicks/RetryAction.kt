package app.clicks

/**
 * Callback for the retry button; calls onRetryClick() on its fragment.
 */
internal class RetryAction(private val fragment: ErrorBottomSheetFragment) : () -> Unit {
    override fun invoke() {
        fragment.onRetryClick()
    }
}
