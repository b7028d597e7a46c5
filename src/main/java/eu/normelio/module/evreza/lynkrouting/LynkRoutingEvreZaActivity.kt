/*
 * Activity that hosts EvreZaFragment, taking the fragment's add-key flag from the launching
 * intent's KEY_LAUNCH_ADD_KEY boolean extra.
 */
package eu.normelio.module.evreza.lynkrouting

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import eu.normelio.module.evreza.EvreZaFragment
import eu.normelio.module.evreza.R

class LynkRoutingEvreZaActivity : FragmentActivity() {

    companion object {

        /**
         * Intent extra key for the boolean passed to EvreZaFragment as launchAddKey.
         */
        const val KEY_LAUNCH_ADD_KEY = "launch_add_key"

        /**
         * A null bundle gives false through the elvis, and a bundle without the key also gives
         * false, because that is getBoolean's default.
         */
        fun getEvreZaFragmentInstance(launchBundle: Bundle?): EvreZaFragment {
            return EvreZaFragment.newInstance(launchAddKey = launchBundle?.getBoolean(KEY_LAUNCH_ADD_KEY) ?: false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lynk_routing_digital_key)
        // Runs only on first creation, so a recreated activity keeps its restored fragment instead
        // of adding a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.lynkEvreZaFrameLayout, getEvreZaFragmentInstance(intent.extras), null)
            }.commit()
        }
    }
}
