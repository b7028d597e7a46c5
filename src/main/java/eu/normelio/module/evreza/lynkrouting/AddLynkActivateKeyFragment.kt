/*
 * Starts the key flow at the onboarding view with no header, and signals activation on a newly
 * created coordinator once a key is added.
 */
package eu.normelio.module.evreza.lynkrouting

import eu.normelio.module.evreza.EvreZaBaseFragment
import eu.normelio.module.evreza.coordinator.EvreZaCoordinator
import eu.normelio.module.evreza.coordinator.DigitalKeysView

class AddLynkActivateKeyFragment : EvreZaBaseFragment(
    firstView = DigitalKeysView.ONBOARDING,
    onKeyAdded = {
        EvreZaCoordinator().keyHasBeenActivated()
    },
    shouldShowHeader = false
)
