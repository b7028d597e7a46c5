package androidx.activity

class n_2(
    enabled: Boolean,
    @JvmField val a: OnBackPressedCallback.() -> Unit
) : OnBackPressedCallback(enabled) {
    /**
     * Passes this callback to a, so a can disable or remove it.
     */
    override fun handleOnBackPressed() {
        a.invoke(this)
    }
}
