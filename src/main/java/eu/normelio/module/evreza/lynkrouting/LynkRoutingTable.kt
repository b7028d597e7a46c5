package eu.normelio.module.evreza.lynkrouting

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Interface defining the routing destinations for different classes within the application.
 */
interface LynkRoutingTable {

    /**
     * Get the onboarding activate key fragment.
     *
     * @return the onboarding activate key fragment.
     */
    fun getOnboardingActivateKeyFragment(): Fragment

    /**
     * Typed to LynkRoutingEvreZaActivity, so no implementation can return another activity
     * class.
     */
    val evreZaActivity: Class<LynkRoutingEvreZaActivity>

    /**
     * Get an Intent for the digital key activity that launches the add key flow.
     *
     * @return the Intent for the digital key activity.
     */
    fun getEvreZaActivityIntentWithAddKeyLaunch(): Intent

    /**
     * Get an Intent for the add digital key activity.
     *
     * @return the Intent for the add digital key activity.
     */
    fun getAddEvreZaActivityIntent(): Intent
}
