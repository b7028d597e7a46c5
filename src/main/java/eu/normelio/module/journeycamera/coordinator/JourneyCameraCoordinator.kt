/*
 * Handles onboarding by having a new Notifications instance send the core app the destination
 * command for the journey camera onboarding flow.
 */
package eu.normelio.module.journeycamera.coordinator

import android.content.Context
import eu.normelio.module.notifications.DestinationCommand
import eu.normelio.module.notifications.Notifications

internal class JourneyCameraCoordinator: CoordinatorPattern {
    override fun showOnboarding(source: Context) {
        Notifications().notifyDestinationToCoreApp(
            request = DestinationCommand.JOURNEY_CAMERA_ONBOARDING_FLOW,
        )
    }
}
