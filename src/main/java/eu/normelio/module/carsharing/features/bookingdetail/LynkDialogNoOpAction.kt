/*
 * Action that does nothing when invoked, for places requiring a callback.
 */
package eu.normelio.module.carsharing.features.bookingdetail

internal object LynkDialogNoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
