/*
 * Starts the base flow on the KEYS view without a key-added callback; newInstance sets the add-key
 * flag on the new instance before its view is created.
 */
package eu.normelio.module.evreza

import eu.normelio.module.evreza.coordinator.DigitalKeysView

class EvreZaFragment : EvreZaBaseFragment(
    firstView = DigitalKeysView.KEYS,
    onKeyAdded = null
) {

    companion object {
        fun newInstance(launchAddKey: Boolean) = EvreZaFragment().apply {
            this.launchAddKey = launchAddKey
        }
    }
}
