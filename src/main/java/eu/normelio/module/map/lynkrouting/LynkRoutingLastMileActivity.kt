/*
 * Hosts a MapFragment for the last-mile screen, built from the MapDestinationData that newInstance
 * passes in. On first creation, handleIntent copies that data into the fragment's arguments under
 * the same key and places the fragment in the frame layout. Back presses close the modal through
 * Navigator instead of popping the fragment.
 */
package eu.normelio.module.map.lynkrouting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import eu.normelio.module.map.MapFragment
import eu.normelio.module.map.R
import eu.normelio.module.map.coordinator.Navigator
import eu.normelio.module.map.model.MapDestinationData

class LynkRoutingLastMileActivity : FragmentActivity() {
    private val tag = this::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_lynk_routing_last_mile)
        // Skipped on recreation, when the fragment manager restores the fragment itself, so the
        // map is not added twice.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    /**
     * Closes the whole modal instead of popping the back stack entry added in handleIntent.
     */
    override fun onBackPressed() {
        Navigator.closeModal()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Only replaces what getIntent returns; the fragment already displayed keeps its
        // arguments.
        setIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        intent?.let {
            val currentMapFragment = MapFragment()

            val arguments = Bundle()

            it.getParcelableExtra<MapDestinationData>(ARG_LAST_MILE_DATA)
                ?.let { destinationData -> arguments.putParcelable(ARG_LAST_MILE_DATA, destinationData) }

            currentMapFragment.arguments = arguments

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.lynkLastMileFramelayout, currentMapFragment, MapFragment::class.java.simpleName)
                .addToBackStack(MapFragment::class.java.simpleName)
                .commit()
        }
    }

    companion object {
        internal const val ARG_LAST_MILE_DATA = "mapLastMileData"

        fun newInstance(
            context: Context,
            mapDestinationData: MapDestinationData
        ): Intent {
            return Intent(context, LynkRoutingLastMileActivity::class.java).also {
                it.putExtra(ARG_LAST_MILE_DATA, mapDestinationData)
            }
        }
    }
}
