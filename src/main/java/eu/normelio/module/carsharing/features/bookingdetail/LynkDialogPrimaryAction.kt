/*
 * Forwards each invoke to the wrapped primaryAction, adding no behaviour of its own.
 */
package eu.normelio.module.carsharing.features.bookingdetail

internal class LynkDialogPrimaryAction(
    private val primaryAction: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        primaryAction.invoke()
    }
}
