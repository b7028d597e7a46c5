/*
 * Hosts a MapFragment for the routing map, set up from an optional MapDestinationData and a
 * MapViewState that newInstance passes in. On first creation, handleIntent copies both into the
 * fragment's arguments and puts the fragment in the frame layout. Back presses close the modal
 * through Navigator instead of popping the fragment.
 */
package eu.normelio.module.map.lynkrouting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import eu.normelio.module.map.MapFragment
import eu.normelio.module.map.R
import eu.normelio.module.map.coordinator.MapViewState
import eu.normelio.module.map.coordinator.Navigator
import eu.normelio.module.map.model.MapDestinationData

class LynkRoutingMapActivity : FragmentActivity() {
    private val tag = this::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_lynk_routing_map)
        // Skipped on recreation, since the fragment manager restores the existing fragment and
        // adding another would duplicate the map.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    /**
     * Closes the modal instead of popping the back stack entry added in handleIntent.
     */
    override fun onBackPressed() {
        Navigator.closeModal()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Only changes what getIntent returns; the fragment already shown is not rebuilt.
        setIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val currentMapFragment = MapFragment()

        val arguments = Bundle()

        // Missing destination data leaves the key out, so the fragment then receives only the view
        // state.
        intent.getParcelableExtra<MapDestinationData>(ARG_DESTINATION_DATA)
            ?.let { arguments.putParcelable(ARG_DESTINATION_DATA, it) }

        arguments.putSerializable(
            ARG_VIEW_STATE,
            intent.getSerializableExtra(ARG_VIEW_STATE) ?: MapViewState.DEFAULT
        )

        currentMapFragment.arguments = arguments

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.lynkMapFramelayout, currentMapFragment, MapFragment::class.java.simpleName)
            .addToBackStack(MapFragment::class.java.simpleName)
            .commit()
    }

    companion object {
        internal const val ARG_DESTINATION_DATA = "mapDestinationData"
        internal const val ARG_VIEW_STATE = "mapViewState"
        internal const val ARG_CHARGING_STATIONS = "mapChargingStations"
        internal const val ARG_DEVICE_LOCATION = "mapDeviceLocation"

        fun newInstance(
            context: Context,
            mapDestinationData: MapDestinationData?,
            mapViewState: MapViewState
        ): Intent {
            return Intent(context, LynkRoutingMapActivity::class.java).also {
                mapDestinationData?.let { destinationData ->
                    it.putExtra(ARG_DESTINATION_DATA, destinationData)
                }

                it.putExtra(ARG_VIEW_STATE, mapViewState)
            }
        }
    }
}
