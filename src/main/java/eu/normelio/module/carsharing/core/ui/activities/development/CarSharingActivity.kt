/*
 * Development launcher screen: each button opens one entry point of the car-sharing module, namely
 * the share or borrow splash, the bookings list, the screen class supplied by evreZaDependency,
 * the blocked screen, or the map after a fixed active vehicle is set. The injected CarSharing
 * instance supplies the user name for the greeting and the token presence shown in the log.
 * updateUI runs again on each resume, so the greeting reflects changes made in the screens opened
 * from here. The companion functions repeat the share/borrow and custom button actions for callers
 * that hold the activity and the clicked view.
 */
package eu.normelio.module.carsharing.core.ui.activities.development

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import eu.normelio.model.connectivity.carsharing.BookingStatus
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.features.bookinglist.MyBookingsActivity
import eu.normelio.module.carsharing.features.splash.BlockedActivity
import eu.normelio.module.carsharing.features.splash.MainSplashActivity
import eu.normelio.module.evreza.evreZaDependency
import eu.normelio.module.map.mapDependency
import org.koin.android.ext.android.inject

class CarSharingActivity : AppCompatActivity() {

    private val TAG = "CarSharingActivity"

    /**
     * Resolved lazily by Koin on first access, so CarSharing must be registered in the Koin graph
     * before onCreate reaches updateUI or the lookup throws.
     */
    private val carSharing: CarSharing by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)

        findViewById<Button>(R.id.goToShareBtn).setOnClickListener {
            // The boolean picks the flow: true here opens the share splash, while the borrow
            // button below passes false.
            startActivity(MainSplashActivity.newIntent(this, true))
        }

        findViewById<Button>(R.id.goToBorrowBtn).setOnClickListener {
            startActivity(MainSplashActivity.newIntent(this, false))
        }

        findViewById<Button>(R.id.goToMyBookings).setOnClickListener {
            startActivity(Intent(this, MyBookingsActivity::class.java))
        }

        findViewById<Button>(R.id.goToEvreZa).setOnClickListener {
            val intent = Intent(this, evreZaDependency.evreZaActivity)
            startActivity(intent)
        }

        findViewById<Button>(R.id.goToCarsharingNotAvailable).setOnClickListener {
            startActivity(Intent(this, BlockedActivity::class.java))
        }

        findViewById<Button>(R.id.goToCustom).setOnClickListener {
            // The active VIN is set before the map intent is built and started; openMap performs
            // the same two steps in the same order.
            carSharing.setActiveVin("L6TCX2E75LE000076")
            startActivity(mapDependency.getMapIntent(57.681111, 11.904869))
        }

        // The greeting is filled immediately, and onResume, which follows onCreate, fills it a
        // second time on first start.
        updateUI()
    }

    override fun onResume() {
        super.onResume()
        updateUI()
    }

    private fun updateUI(){
        val userInfo = carSharing.userInfo()
        findViewById<TextView>(R.id.textWelcome).setText("Welcome ${userInfo.firstName}")
        // The let replaces any non-null token with the fixed placeholder, so the log line shows
        // either the placeholder or null and never the token text.
        Log.i(TAG, "Access token: ${carSharing.accessToken()?.let { "<redacted>" }}")
    }

    // One menu item per booking status, using its ordinal as item id and order.
    private fun PopupMenu.add(items: List<BookingStatus>) {
        items.forEach {
            menu.add(Menu.NONE, it.ordinal, it.ordinal, it.name)
        }
    }

    companion object {
        /** The share and borrow buttons: the splash of that flow (share: as lender). */
        @JvmStatic
        fun openSplash(activity: CarSharingActivity, view: View) {
            // Share flow only when the clicked view is the share button; any other view, including
            // the borrow button, opens the borrow flow.
            activity.startActivity(MainSplashActivity.newIntent(activity, view.id == R.id.goToShareBtn))
        }

        /** The custom button: the map for the fixed test vehicle, at its fixed position. */
        @JvmStatic
        fun openMap(activity: CarSharingActivity, view: View?) {
            activity.carSharing.setActiveVin("L6TCX2E75LE000076")
            activity.startActivity(mapDependency.getMapIntent(57.681111, 11.904869))
        }
    }
}
