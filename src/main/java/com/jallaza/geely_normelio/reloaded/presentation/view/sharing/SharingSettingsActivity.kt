/*
 * Shows sharing settings for the vin and market given in the intent. On first creation, when both
 * are present, it asks the injected CarSharing for a settings fragment and adds it to the
 * container and the back stack. It also wires the toolbar navigation button to back handling and
 * registers a BackStackListener.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.sharing

import android.os.Bundle
import org.koin.java.KoinJavaComponent
import androidx.fragment.app.commit
import com.normelio.prod.normelio_app_android.R
import app.databinding.SharingSettingsBaseBinding
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.sharingsettings.SharingSettingsFragment
import payment.BackStackListener
import app.injection.base.SharingSettingsActivityBase

class SharingSettingsActivity : SharingSettingsActivityBase() {

    /**
     * Koin resolves CarSharing only when value is first read, so an activity opened without a vin
     * or market never creates it.
     */
    val carSharing: Lazy<CarSharing> = KoinJavaComponent.inject(CarSharing::class.java)

    companion object {

        const val DEFAULT_FLAGS: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val binding = SharingSettingsBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val vin = intent.extras?.getString("extra_key_vin")
        val market = intent.extras?.getString("extra_key_market")
        // After recreation the fragment manager restores the added fragment itself, so adding it
        // again here would stack a duplicate.
        if (savedInstanceState == null && vin != null && market != null) {
            val fragment = carSharing.value.getSharingSettingsFragmentDynamic(vin, market, true)

            supportFragmentManager.commit(allowStateLoss = true) {
                add(R.id.sharing_settings_container, fragment)
                addToBackStack(SharingSettingsFragment::class.java.name)
            }
        }

        // close button clicks use the default back handling
        binding.titleBarBinding.toolbar.setNavigationOnClickListener {

            super.onBackPressed()
        }

        supportFragmentManager.addOnBackStackChangedListener((BackStackListener(this, 1)))
    }
}
