/*
 * Opens the condition-report camera flow for one booking. onCreate copies the intent extras
 * (booking id, report number, label, end flag) into the shared view model, then adds an output
 * directory, label maps for each car position and an empty damaged-parts list. It then picks the
 * first Compose route and hands this activity to NorneNoContent, which reads the view model and
 * the capture objects through it. The single-thread camera executor exists only between onCreate
 * and onDestroy.
 */
package com.normelio.app.crisp.ui.norneno

import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.camera.core.ImageCapture
import androidx.compose.runtime.Composable
import app.theme.Theme
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel
import com.normelio.prod.normelio_app_android.R
import norneno.BaseNorneNoActivity
import norneno.NorneNoContent
import zalvaza.CarPosition
import android.view.WindowInsetsController
import androidx.core.view.WindowCompat
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class NorneNoActivity : BaseNorneNoActivity() {


    // Executor used for camera operations.
    lateinit var cameraExecutor: ExecutorService

    // The camera screen's capture use case, bound with its preview to this activity's lifecycle.
    val imageCapture: ImageCapture by lazy { ImageCapture.Builder().build() }

    val viewModel: NorneNoViewModel by viewModels()


    companion object{

        @Composable
        fun ScreenContent(
            activity: NorneNoActivity,
            route: String
        ) {

            Theme {
                NorneNoContent(
                    route = route,
                    activity = activity,
                )
            }

        }

    }

    /**
     * The viewModel property already compiles to a JVM getter named getViewModel, so this method
     * is renamed to viewModelOf to avoid a clashing signature.
     */
    @JvmName("viewModelOf")
    fun getViewModel(): NorneNoViewModel {
        return viewModel
    }


    /**
     * Makes sure a folder named by the app_name string exists under filesDir, ignoring whether
     * mkdirs created it. The returned directory is filesDir itself, not that subfolder.
     */
    fun getCaptureDirectory(): File {
        filesDir?.let {
            File(it, resources.getString(R.string.app_name)).mkdirs()
        }
        return filesDir
    }


    override fun onCreate(savedInstanceState: Bundle?) {



        super.onCreate(savedInstanceState)

        // Lets the window draw past the screen bounds, including under the system bars.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // This call is overridden below, where decor fitting is set to false after the content is
        // installed.
        WindowCompat.setDecorFitsSystemWindows(
            this.window,
            true
        )


        val id = intent.extras?.getString("extra_key_booking_id")
        val vin = intent.extras?.getString("extra_key_vin")
        val market = intent.extras?.getString("extra_key_market")

        // Falls back to false when the intent has no extras at all.
        val endBooking = intent.extras?.getBoolean("extra_key_endBooking") ?: false

        getViewModel().submissionIdKey = id
        getViewModel().reportNumber = vin
        getViewModel().reportLabel = market
        getViewModel().isDirty = endBooking

        getViewModel().outputDirectory = getCaptureDirectory()
        // Each CarPosition maps to the string resource for its capture prompt, and the next map
        // gives the matching side label.
        getViewModel().attachmentIndexes = mapOf(
            CarPosition.FRONT to R.string.condition_report_capture_front_side,
            CarPosition.PASSENGER to R.string.condition_report_capture_passenger_side,
            CarPosition.REAR to R.string.condition_report_capture_rear_side,
            CarPosition.DRIVER to R.string.condition_report_capture_driver_side,
            CarPosition.SUNROOF to R.string.condition_report_capture_sunroof,
        )
        getViewModel().attachmentCounts = mapOf(
            CarPosition.FRONT to R.string.condition_report_front_side,
            CarPosition.PASSENGER to R.string.condition_report_passenger_side,
            CarPosition.REAR to R.string.condition_report_rear_side,
            CarPosition.DRIVER to R.string.condition_report_driver_side,
            CarPosition.SUNROOF to R.string.condition_report_sunroof,
        )
        getViewModel().damagedParts = mutableListOf()

        // Must run before any camera work. onDestroy also reads this lateinit field, so it must be
        // set by then.
        cameraExecutor = Executors.newSingleThreadExecutor()


        // For example, id "A1" with a stored entry gives "wizard". A null id, a null appStorage or
        // no entry keeps "intro".
        var startRoute = "intro"
        if(id!=null) {
            // Resume the wizard when a saved report exists for this booking.
            if (viewModel.appStorage?.getString(id) != null) startRoute = "wizard"
        }

        setContent {
            ScreenContent(
                this,
                route = startRoute,
            )
        }

            actionBar?.hide()

            WindowCompat.setDecorFitsSystemWindows(
                window,
                false
            )
            // Below API 30 the legacy fullscreen flag hides the status bar. On newer releases the
            // insets controller hides it and a swipe shows it briefly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R ){
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }else {
                window.insetsController?.let {
                    it.hide(WindowInsets.Type.statusBars())
                    it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }


    }

    //In turn, shutting down the cameraExecutor inside onDestroy()
    override fun onDestroy() {
        super.onDestroy()
        // Queued camera tasks still run, but new submissions are rejected.
        cameraExecutor.shutdown()
    }




}
