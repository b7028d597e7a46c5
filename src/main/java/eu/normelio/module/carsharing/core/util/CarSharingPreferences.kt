/*
 * Stores two flags in the given SharedPreferences that decide whether the beta popup is offered to
 * borrowers and to lenders.
 */
package eu.normelio.module.carsharing.core.util

import android.content.SharedPreferences

/**
 * Preferences relating to the carsharing module.
 */
class CarSharingPreferences(private val sharedPreferences: SharedPreferences) {
    /**
     * Reads true until a value is written, so the popup is offered until false is set; the setter
     * saves through apply(), which writes asynchronously.
     */
    var shouldShowBorrowerBetaPopup: Boolean
        get() = sharedPreferences.getBoolean(SHOW_BETA_POPUP_BORROWER_PREF_KEY, true)
        set(shouldShow) = sharedPreferences.edit().putBoolean(SHOW_BETA_POPUP_BORROWER_PREF_KEY, shouldShow).apply()

    var shouldShowLenderBetaPopup: Boolean
        get() = sharedPreferences.getBoolean(SHOW_BETA_POPUP_LENDER_PREF_KEY, true)
        set(shouldShow) = sharedPreferences.edit().putBoolean(SHOW_BETA_POPUP_LENDER_PREF_KEY, shouldShow).apply()

    companion object {
        // These strings are the stored keys; changing one loses saved choices, and that flag falls
        // back to true.
        private const val SHOW_BETA_POPUP_BORROWER_PREF_KEY = "KeyShowBetaPopupBorrower"
        private const val SHOW_BETA_POPUP_LENDER_PREF_KEY = "KeyShowBetaPopupLender"
    }
}
