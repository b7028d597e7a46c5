/*
 * Hosts the sharing-settings screen. It titles the app bar with a string localized through
 * `CarSharing`, adds `SharingSettingsFragment` with the launching intent's extras, darkens the
 * status bar and closes when the app bar's left button is tapped. `newIntent` builds the intent
 * whose extras carry the data for the fragment.
 */
package eu.normelio.module.carsharing.features.sharingsettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.model.connectivity.carsharing.VehicleSettings
import eu.normelio.module.carsharing.sharingsettings.SharingSettingsFragment
import eu.normelio.module.lynkcotheme.LynkAppBar
import org.koin.android.ext.android.inject

internal class SettingsActivity : AppCompatActivity() {
    /**
     * Resolved lazily from Koin, so the lookup happens at its first use in `onCreate`, after
     * `super.onCreate`.
     */
    private val carSharing by inject<CarSharing>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        findViewById<LynkAppBar>(R.id.appBar).title = (
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_sharing_settings)
        )

        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another only on a fresh start keeps it from being duplicated in the container.
        if (savedInstanceState == null) {
            // Passes the whole extras bundle on: VIN, MARKET and PARAMETERS when present, and the
            // lender-profile flag.
            val fragment = SharingSettingsFragment.newInstance(intent.extras)
            supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
        }

        window.statusBarColor = ContextCompat.getColor(
            this,
            eu.normelio.module.lynkcotheme.R.color.background_almost_black
        )

        findViewById<LynkAppBar>(R.id.appBar).leftBtnClickListener = { finish() }
    }

    companion object {
        private const val KEY_IS_LENDER_PROFILE_SETUP = "IS_LENDER_PROFILE_SETUP"

        fun newIntent(
            context: Context,
            vin: String,
            market: String?,
            settings: VehicleSettings?
        ): Intent =
            Intent(context, SettingsActivity::class.java).apply {
                putExtra("VIN", vin)
                // MARKET and PARAMETERS are only written when non-null, so readers see a missing
                // key rather than a null value.
                market?.let {
                    putExtra("MARKET", it)
                }
                settings?.let {
                    // This `putExtra` overload only compiles if `VehicleSettings` is `Parcelable`
                    // or `Serializable`.
                    putExtra("PARAMETERS", it)
                }
                // Always false for intents built here.
                putExtra(KEY_IS_LENDER_PROFILE_SETUP, false)
            }
    }
}
