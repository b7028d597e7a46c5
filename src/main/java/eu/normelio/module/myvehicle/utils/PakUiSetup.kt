/*
 * Asks for fine location and then, on Android 10 (Q) and later, background location, and starts
 * the injected PakHandler on an IO coroutine once the needed grants are held. A host activity or
 * fragment calls start, which hands itself to the handler as lifecycle owner and then either
 * starts the handler or issues the fine-location request. The host must pass its permission
 * results to onRequestPermissionsResult, which either chains the background request or starts the
 * handler. The request time is tracked per instance to throttle repeats, while the denied-dialog
 * flag is shared by all instances.
 */
package eu.normelio.module.myvehicle.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import eu.normelio.module.lynkcotheme.util.PermissionDialogUtils
import eu.normelio.module.myvehicle.PakHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class PakUiSetup private constructor(
    val activity: FragmentActivity? = null,
    val fragment: Fragment? = null,
) : KoinComponent {

    /**
     * Resolved from Koin lazily, on first access in start or setup.
     */
    private val pakHandler: PakHandler by inject()

    /**
     * Null until the first fine-location request, and start compares it against the 300-second
     * timeout.
     */
    private var timeAtLastPermissionRequest: LocalDateTime? = null
    /**
     * Cleared on the first start, so the lifecycle owner is assigned once per instance.
     */
    private var setViewLifecycleOwner = true

    companion object {

        /**
         * 5 * 60 = 300 seconds between fine-location requests.
         */
        private const val PERMISSION_REQUEST_TIMEOUT_SECONDS = 5L * 60

        /**
         * The host must pass these codes back unchanged through onRequestPermissionsResult to
         * select the branch.
         */
        private const val REQUEST_CODE_BACKGROUND_PERMISSION = 42
        private const val REQUEST_CODE_FINE_LOCATION_PERMISSION = 43

        private val BACKGROUND_PERMISSION = Manifest.permission.ACCESS_BACKGROUND_LOCATION

        private const val FINE_LOCATION_PERMISSION =
            Manifest.permission.ACCESS_FINE_LOCATION

        /**
         * Shared by every instance, and showPermissionDenied clears it, so each time it is set
         * true at most one denied dialog appears.
         */
        var showDeniedDialog = false

        fun tryCreateAndConnect(
            activity: FragmentActivity? = null,
            fragment: Fragment? = null
        ) : PakUiSetup? {
            // This check sits outside the try, so a missing host throws instead of returning null,
            // and the later fragment!! calls rely on it.
            if (activity == null && fragment == null) throw IllegalArgumentException("Activity or fragment must be provided")
            // Any exception from construction is printed and turned into a null result.
            return try {
                PakUiSetup(activity, fragment)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * With no earlier request both ends are now, giving 0. A request made 301 seconds ago yields
     * 301, which is above the 300 limit, so start may ask again.
     */
    private val secondsSinceLastPermissionRequest: Long
        get() = ChronoUnit.SECONDS.between(
            timeAtLastPermissionRequest ?: LocalDateTime.now(),
            LocalDateTime.now()
        )

    private fun setup() {
        // A new scope on every call, so the handler's start runs off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            pakHandler.start()
        }
    }

    private fun showPermissionDenied() {
        if (showDeniedDialog) {
            val context: Context by inject()
            showDeniedDialog = false
            PermissionDialogUtils.showPermissionDeniedDialog(context)
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray) {
        when (requestCode) {
            // Before Q this branch always counts as not granted, though only Q and later issue
            // this code here.
            REQUEST_CODE_BACKGROUND_PERMISSION ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    PermissionDialogUtils.isPermissionGranted(permissions, grantResults, BACKGROUND_PERMISSION)) {
                    Logger2.log("PAK onRequestPermissionsResult build[${Build.VERSION.SDK_INT}] Background Location Granted.")
                    setup()
                }
                else {
                    Logger2.log("PAK onRequestPermissionsResult build[${Build.VERSION.SDK_INT}] Background Location NOT Granted.")
                    showPermissionDenied()
                }

            // On Q and later a fine-location grant leads to a second request instead of the
            // handler, and the handler starts only when the background code comes back granted.
            REQUEST_CODE_FINE_LOCATION_PERMISSION ->
                if (PermissionDialogUtils.isPermissionGranted(permissions, grantResults, FINE_LOCATION_PERMISSION)) {
                    Logger2.log("PAK onRequestPermissionsResult FineLocation Granted.")

                    // Request for BACKGROUND_LOCATION using second request code on devices with
                    // Android 10 or above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (activity != null) {
                            PermissionDialogUtils.requestPermission(activity, REQUEST_CODE_BACKGROUND_PERMISSION, BACKGROUND_PERMISSION)
                        } else {
                            PermissionDialogUtils.requestPermission(fragment!!, REQUEST_CODE_BACKGROUND_PERMISSION, BACKGROUND_PERMISSION)
                        }
                    } else {
                        setup()
                    }
                } else {
                    Logger2.log("PAK onRequestPermissionsResult FineLocation NOT Granted.")
                    showPermissionDenied()
                }
        }
    }

    fun start() {
        val context: Context by inject()

        // Set the lifecycle owner only once.
        if (setViewLifecycleOwner) {
            setViewLifecycleOwner = false
            // The activity wins when both are given, and the factory guarantees at least one is
            // non-null.
            pakHandler.lifecycleOwner = activity ?: fragment!!
        }

        if (ContextCompat.checkSelfPermission(context, FINE_LOCATION_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            Logger2.log("PAK start FineLocation NOT Granted")

            // Throttle permission resubmission.
            when {
                     // This is the only branch, so within 300 seconds of the last request start
                     // does nothing and the handler stays unstarted until a later call.
                     timeAtLastPermissionRequest == null ||
                     secondsSinceLastPermissionRequest > PERMISSION_REQUEST_TIMEOUT_SECONDS -> {

                        timeAtLastPermissionRequest = LocalDateTime.now()

                        // Request fine location permission.

                        CoroutineScope(Dispatchers.Main).launch {
                            val act = activity
                            if (act != null) {
                                PermissionDialogUtils.requestPermission(act, REQUEST_CODE_FINE_LOCATION_PERMISSION, FINE_LOCATION_PERMISSION)
                            } else {
                                PermissionDialogUtils.requestPermission(fragment!!, REQUEST_CODE_FINE_LOCATION_PERMISSION, FINE_LOCATION_PERMISSION)
                            }
                        }
                    }
            }
        } else {
            Logger2.log("PAK start FineLocation Granted.")
            // Every call that reaches here with the permission held launches another handler
            // start.
            setup()
        }

    }
}
