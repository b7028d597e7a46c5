/*
 * Wraps the fragment's back handling as a no-argument function so it can be passed as a callback.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

class BackPressAction(
    private val fragment: CommunicationPreferencesFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onBackPressed()
    }
}
