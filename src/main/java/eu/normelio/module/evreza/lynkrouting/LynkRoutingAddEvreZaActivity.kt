/*
 * Activity that hosts AddEvreZaMainFragment in its frame layout.
 */
package eu.normelio.module.evreza.lynkrouting

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import eu.normelio.module.evreza.R

class LynkRoutingAddEvreZaActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lynk_routing_digital_key)
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores it and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.lynkEvreZaFrameLayout, AddEvreZaMainFragment(), null)
            }.commit()
        }
    }
}
