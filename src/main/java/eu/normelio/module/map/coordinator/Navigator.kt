/*
 * Keeps the MapFragment registered through init and uses that fragment's host activity to dismiss
 * the map. init must run before closeModal. Until then mapFragment is null, and closeModal also
 * does nothing while the fragment is detached from an activity. Either of the two routing
 * activities is finished outright, and any other host gets a back press instead.
 */
package eu.normelio.module.map.coordinator

import androidx.fragment.app.FragmentManager
import eu.normelio.module.map.MapFragment
import eu.normelio.module.map.lynkrouting.LynkRoutingLastMileActivity
import eu.normelio.module.map.lynkrouting.LynkRoutingMapActivity

object Navigator {

    private val tag: String = "Navigator"

    private var mapFragment: MapFragment? = null

    private fun getFragmentManager(): FragmentManager? = mapFragment?.fragmentManager

    fun closeModal() {
        mapFragment?.activity?.let { activity ->
            if (activity is LynkRoutingMapActivity || activity is LynkRoutingLastMileActivity) {
                activity.finish()
            } else {
                activity.onBackPressed()
            }
        }
    }

    fun init(mapFragment: MapFragment) {
        this.mapFragment = mapFragment
    }
}
