/*
 * Action with no arguments whose invoke does nothing at all.
 */
package eu.normelio.module.carsharing.features.bookingdetail

internal object ParkingZoneWarningNoOpAction : Function0<Unit> {
    override fun invoke() {}
}
