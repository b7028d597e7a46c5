/*
 * Error handler that discards any location error, returning Unit without logging or rethrowing.
 */
package eu.normelio.module.carsharing.features.borrow

private object IgnoreLocationError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Unit
}
