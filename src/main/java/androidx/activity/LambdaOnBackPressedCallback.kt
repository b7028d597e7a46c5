package androidx.activity

class LambdaOnBackPressedCallback(
    enabled: Boolean,
    @JvmField val onBackPressed: OnBackPressedCallback.() -> Unit
) : OnBackPressedCallback(enabled) {
    /**
     * Passes this callback to onBackPressed, so onBackPressed can disable or remove it.
     */
    override fun handleOnBackPressed() {
        onBackPressed.invoke(this)
    }
}
