package norneno

/**
 * Ignores its argument, for callers that require a handler but need no action.
 */
object NoOpHandler : (h0.k_2) -> Unit {
    override fun invoke(it: h0.k_2) {

    }
}
