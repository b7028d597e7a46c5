/*
 * Handler taking Unit that does nothing when invoked, returning Unit.
 */
package eu.normelio.module.carsharing.features.bookingdetail

internal object EvreZaUnitNoOpAction : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {}
}
