/*
 * Opens the consent page for the CSTC consent type through a newly created CarSharingCoordinator
 * each time it is invoked.
 */
package eu.normelio.module.carsharing.features.bookingdetail

import eu.normelio.module.carsharing.core.coordinator.CarSharingCoordinator
import eu.normelio.module.notifications.ConsentType

internal object ShowCancelDialogConsentAction : Function0<Unit> {
    override fun invoke() {
        CarSharingCoordinator().navigateToConsentPage(ConsentType.CSTC.key)
    }
}
