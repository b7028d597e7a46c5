/*
 * Implements the activation callback by notifying the core app that the borrower flow has
 * completed.
 */
package eu.normelio.module.evreza.coordinator

import eu.normelio.module.notifications.Notifications
import eu.normelio.module.notifications.StatusCommand
import org.koin.core.component.KoinComponent

class EvreZaCoordinator : CoordinatorPattern, KoinComponent {

    override fun keyHasBeenActivated() {
        // A new Notifications instance is created on every call.
        Notifications().notifyStatusToCoreApp(StatusCommand.CARSHARING_BORROWER_EVREZA_COMPLETED)
    }

}
