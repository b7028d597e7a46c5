/*
 * Maps each map screen to a lambda that builds a new Fragment on every call.
 */
package eu.normelio.module.map.coordinator

import androidx.fragment.app.Fragment
import eu.normelio.module.map.MapFragment

enum class MapViews(val fragment: () -> Fragment) {
    MAP_FRAGMENT({
        MapFragment()
    })
}
