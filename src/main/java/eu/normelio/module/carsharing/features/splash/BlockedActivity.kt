/*
 * Screen for a blocked car-sharing account. It fills its texts with localized strings from the
 * injected car-sharing module. Tapping the help text opens the car-sharing support page, and the
 * close button finishes the activity.
 */
package eu.normelio.module.carsharing.features.splash

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.cevtconnectivity.sitecore.LynkUrlType
import eu.normelio.module.evreza.util.LinkManager
import org.koin.android.ext.android.inject

class BlockedActivity : AppCompatActivity() {

    private val carSharing: CarSharing by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blocked)

        // Every visible text comes from the module's localized lookup, keyed by a string resource
        // id, so the strings follow the module's localization.
        findViewById<TextView>(R.id.textSharingNotAvailable).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_sharing_not_available)
        findViewById<TextView>(R.id.textBlockedDescription).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_account_blocked)

        findViewById<TextView>(R.id.textHelpLink).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_help_support)
        findViewById<Button>(R.id.buttonClose).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_close)

        // Passes this activity as the context, so the support page opens from the blocked screen
        // and uses the localized "sharing" string alongside it.
        findViewById<TextView>(R.id.textHelpLink).setOnClickListener {
            LinkManager.showSitecorePage(this, LynkUrlType.CAR_SHARING_SUPPORT, carSharing.lynkLocalizedStringForKey(R.string.car_sharing_sharing))
        }
        findViewById<Button>(R.id.buttonClose).setOnClickListener { finish() }
    }
}
