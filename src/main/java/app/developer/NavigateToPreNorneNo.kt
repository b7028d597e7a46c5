/*
 * Stateless function object that builds a CarSharingCoordinator on each call and navigates with
 * it.
 */
package app.developer

import eu.normelio.module.carsharing.core.coordinator.CarSharingCoordinator

object NavigateToPreNorneNo : () -> Unit {
    override fun invoke() {
        CarSharingCoordinator().navigateToPreNorneNoDummy()
    }
}
