/*
 * Handler for a ConnectionError that ignores the error and does nothing.
 */
package eu.normelio.module.carsharing.features.bookingdetail

import vehicle.key.ConnectionError

internal object EvreZaErrorNoOpAction : Function1<ConnectionError, Unit> {
    override fun invoke(it: ConnectionError) {}
}
