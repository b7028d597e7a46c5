package eu.normelio.module.carsharing.features.share

/**
 * A single shared instance with no state, so it can be reused for every error callback.
 */
internal object UserLocationErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Location errors are deliberately ignored.
    }
}
