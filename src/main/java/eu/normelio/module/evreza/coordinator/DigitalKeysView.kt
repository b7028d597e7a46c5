/*
 * Lists the module's screens. Each entry holds a factory lambda, so every navigation builds a new
 * fragment instead of reusing one.
 */
package eu.normelio.module.evreza.coordinator

import androidx.fragment.app.Fragment
import eu.normelio.module.evreza.fragments.ActivatePhoneAsKeyFragment
import eu.normelio.module.evreza.fragments.EmptyStateFragment
import eu.normelio.module.evreza.fragments.KeyDetailsFragment
import eu.normelio.module.evreza.fragments.KeysFragment

enum class DigitalKeysView(val fragment: () -> Fragment) {
    EMPTY_STATE({ EmptyStateFragment.newInstance(false) }),
    ACTIVATE_PHONE_AS_KEY({ ActivatePhoneAsKeyFragment() }),
    KEYS({ KeysFragment() }),
    KEY_DETAIL({ KeyDetailsFragment() }),
    /**
     * Reuses the empty-state fragment, with its flag set to true.
     */
    ONBOARDING({ EmptyStateFragment.newInstance(true) })
}
