package components

/** A component handed over once its provider is available; [initialize] sets it up then. */
interface DeferredComponent {
    fun initialize()
}
