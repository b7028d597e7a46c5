/*
 * Hosts the journey camera screen. It keeps the screen on, sets the localized title and the
 * toolbar buttons, and opens the navigation graph at the camera fragment on first creation. While
 * the activity is resumed, a receiver watches hotspot state broadcasts and opens or closes the
 * connection view model's connection as the hotspot turns on or off. onPause unregisters the
 * receiver, stops the socket and clears the receiver's remembered state. Fragments can call the
 * public methods to toggle landscape support, the toolbar and the info button.
 */
package eu.normelio.module.journeycamera

import android.view.View
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import eu.normelio.module.journeycamera.connection.ConnectionViewModel
import eu.normelio.module.journeycamera.coordinator.JourneyCameraCoordinator
import eu.normelio.module.journeycamera.databinding.JourneycameraActivityBinding
import eu.normelio.module.journeycamera.extensions.gone
import eu.normelio.module.journeycamera.extensions.visible
import eu.normelio.module.journeycamera.utils.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class JourneyCameraActivity : FragmentActivity() {

    private lateinit var binding: JourneycameraActivityBinding

    /**
     * Set in setupStrings during onCreate.
     */
    private var journeyCamera: JourneyCamera? = null

    private val coordinator: JourneyCameraCoordinator by inject()

    private val ACCESS_POINT_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED"

    internal val connectionViewModel: ConnectionViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = DataBindingUtil.setContentView(this, R.layout.journeycamera_activity)

        setupStrings()
        setupToolbar()

        // Navigates only on first creation. After recreation the nav host restores its own back
        // stack, and navigating again would add a second camera fragment.
        if (savedInstanceState == null) {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.journeyCameraNavHost) as NavHostFragment
            navHostFragment.navController.navigate(R.id.journeyCameraFragment, null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause, which keeps the two calls paired.
        // Unregistering a receiver that is not registered throws.
        setupBroadcastReceiver()
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(hotspotBroadcastReceiver)
        connectionViewModel.stopSocket()
        // Clearing the flag makes the next enabled broadcast after resuming call openConnection
        // again.
        hotspotBroadcastReceiver.reset()
    }

    /**
     * Unspecified lets the system choose the orientation; otherwise the screen is locked to
     * portrait.
     */
    fun supportLandscape(isSupported: Boolean) {
        requestedOrientation = if (isSupported) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    fun hideToolbar() {
        binding.toolbar.gone()
    }

    fun showToolbar() {
        binding.toolbar.visible()
    }

    fun hideInfoButton() {
        binding.infoButton.gone()
    }

    fun showInfoButton() {
        binding.infoButton.visible()
    }

    private fun setupToolbar() {
        binding.closeButton.setOnClickListener { finish() }
        binding.infoButton.setOnClickListener { coordinator.showOnboarding(this) }
    }

    private fun setupStrings() {
        journeyCamera = JourneyCamera()
        binding.title.text = journeyCamera?.lynkLocalizedStringForKey(R.string.journey_camera_title)
    }

    private fun setupBroadcastReceiver() {
        val intentFilter = IntentFilter(ACCESS_POINT_ACTION)
        registerReceiver(hotspotBroadcastReceiver, intentFilter)
    }

    private fun getExtraState(state: Int): Int {
        // Keeps the last decimal digit, so 13 gives 3. A negative state keeps its sign, so -13
        // gives -3.
        val newState = state % 10
        return newState
    }

    private val hotspotBroadcastReceiver = object : BroadcastReceiver() {

        private val TAG: String = "WifiBroadcastReceiver"

        private var hotspotOn = false

        override fun onReceive(context: Context, intent: Intent) {
            Logger.d(TAG, "onReceive")
            val action = intent.action
            if (ACCESS_POINT_ACTION == action) {
                val extraState2 = intent.getIntExtra("wifi_state", 0)
                // State 3 (modulo 10) means the hotspot is enabled
                if (3 == getExtraState(extraState2)) {
                    // Repeated enabled broadcasts open the connection only once, while every other
                    // state closes it, even if it is already closed.
                    if (!hotspotOn) {
                        hotspotOn = true
                        Logger.d(TAG, "Hotspot on")
                        connectionViewModel.openConnection()
                    }
                } else {
                    Logger.d(TAG, "Hotspot off")
                    hotspotOn = false
                    connectionViewModel.closeConnection()
                }
            }
        }

        fun reset() {
            hotspotOn = false
        }
    }

    companion object {
        /** The close button's click (BorrowClickRouter's kind 4): leaves the journey camera. */
        @JvmStatic
        fun onCloseClick(activity: JourneyCameraActivity, view: View) {
            activity.finish()
        }
    }
}
