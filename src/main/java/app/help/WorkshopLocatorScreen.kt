/*
 * Shows a workshop map under an app bar and moves its camera to the device's position once
 * location permission is granted. WorkshopLocatorRoute holds the camera location in remembered
 * state, starting at a default Europe view. PermissionScreen asks for coarse and fine location
 * and, once both are granted, composes ObserveLocationUpdates. ObserveLocationUpdates subscribes
 * to fused location updates and passes each newest fix back to the route. The route then replaces
 * its state with a user location built from that fix, and WorkshopLocatorScreen recomposes with
 * the new camera.
 */
package app.help

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.compositions.appbar.LynkAppBar
import eu.normelio.module.design.compositions.map.CameraLocation
import eu.normelio.module.design.compositions.map.LynkMap

/**
 * Stateless: it only draws the app bar and the map for whatever camera location the caller passes
 * in.
 */
@Composable
fun WorkshopLocatorScreen(popBackStack: () -> Unit, location: CameraLocation) {
    LynkAppBar(
        modifier = Modifier.testTag("Workshop_Locator_AppBar"),
        title = stringResource(R.string.workshop_locator_screen_title),
        backIconId = R.drawable.ic_left_arrow,
        onBackPressed = { popBackStack.invoke() }
    )
    LynkMap(
        cameraLocation = location,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("Workshop_Locator_Map"),
    )
}

@Composable
fun ObserveLocationUpdates(
    onLocationChange: (LatLng) -> Unit
) {

    // Returning early below means no effect is registered, so this composable emits nothing until
    // permission exists.
    val context = LocalContext.current

    // Both fine and coarse location must be granted
    if (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
    ) return

    val locationClient = LocationServices.getFusedLocationProviderClient(context)

    val locationRequest = LocationRequest.create().apply {
        setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    // The callback outlives recompositions; reading the callback through this state lets it call
    // the newest lambda without tearing down and re-registering the location subscription.
    val currentOnLocationChange = rememberUpdatedState(onLocationChange)
    // Keyed on context, the subscription is made once per context. onDispose removes it when the
    // composable leaves composition, so updates stop when the screen goes away.
    DisposableEffect(context) {
        val callback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // A single result can carry several fixes; the last one is taken as the newest.
                val location = locationResult.locations.last()
                currentOnLocationChange.value.invoke(LatLng(location.latitude, location.longitude))
            }
        }
        // Delivering on the main looper runs the callback on the main thread, where the caller's
        // state write happens.
        locationClient.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
        onDispose { locationClient.removeLocationUpdates(callback) }
    }
}

@ExperimentalPermissionsApi
@Composable
fun PermissionScreen(
    onLocationChange: (LatLng) -> Unit
) {

    val permissionState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    )

    // allPermissionsGranted is read from Compose state, so granting in the system dialog
    // recomposes this function into the first branch.
    if (permissionState.allPermissionsGranted) {
        ObserveLocationUpdates(onLocationChange)
    } else {
        permissionState.shouldShowRationale
        // Keyed on Unit, the request is launched once each time this branch enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            permissionState.launchMultiplePermissionRequest()
        }
    }
}

@ExperimentalPermissionsApi
@Composable
fun WorkshopLocatorRoute(popBackStack: () -> Unit) {
    // remember keeps the camera state across recompositions; it stays at the default Europe view
    // until the first fix arrives.
    val location = remember { mutableStateOf<CameraLocation>(CameraLocation.DefaultEurope()) }
    // The trailing lambda is onLocationChange; each fix becomes a UserLocation with 13.5F as its
    // second argument.
    PermissionScreen {
        location.value = CameraLocation.UserLocation(it, 13.5F)
    }
    // Reading location.value here makes the screen recompose with the new camera each time the
    // state changes.
    WorkshopLocatorScreen(
        popBackStack = popBackStack,
        location = location.value,
    )
}
