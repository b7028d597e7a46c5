/*
 * Starts the key flow at the empty-state view.
 */
package eu.normelio.module.evreza.lynkrouting

import eu.normelio.module.evreza.EvreZaBaseFragment
import eu.normelio.module.evreza.coordinator.DigitalKeysView

class AddEvreZaMainFragment : EvreZaBaseFragment(
    firstView = DigitalKeysView.EMPTY_STATE,
    onKeyAdded = {
        it.activity?.apply {
            // Skipped when the fragment has no activity; otherwise result -1 is set before
            // finishing.
            setResult(-1)
            finish()
        }
    }
)
