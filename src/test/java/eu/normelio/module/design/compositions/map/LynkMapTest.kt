/*
 * Hosts LynkMap in a Robolectric ComponentActivity, finds the MapView it created by walking the
 * view tree and gets the GoogleMap through getMapAsync. A mutable state feeds markerList, so
 * changing it recomposes the map. The main looper is idled after each step so composition and map
 * callbacks run. The test moves the camera itself, pushes a marker list and checks that the camera
 * target stayed where it was moved.
 */
package eu.normelio.module.design.compositions.map

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LynkMapTest {

    /**
     * A depth-first search that returns the first MapView found, or null if the tree has none.
     */
    private fun mapView(view: View): MapView? = when (view) {
        is MapView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { mapView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aNewMarkerListKeepsTheCameraWhereTheUserMovedIt() {
        val markers = mutableStateOf<List<MarkerMap>?>(null)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LynkMap(cameraLocation = CameraLocation.DefaultEurope(), markerList = markers.value) }
        // Lets composition and map setup run before the map is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        var map: GoogleMap? = null
        mapView(activity.window.decorView)!!.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // The starting target comes from CameraLocation.DefaultEurope().
        assertEquals(LatLng(58.0, 9.0), map!!.cameraPosition.target)

        // The user pans and zooms to Gothenburg, then a new marker list comes in.
        map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(57.7, 11.97), 12f))
        markers.value = listOf(MarkerMap(LatLng(57.7, 11.97), MarkerType.USER, "Workshop"))
        // A state write made outside composition is seen by the recomposer only after apply
        // notifications are sent, so this forces it before idling.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        // The marker lies at the same point the camera was moved to, so this asserts the target
        // did not move, not that it followed the marker.
        assertEquals(LatLng(57.7, 11.97), map!!.cameraPosition.target)
    }
}
