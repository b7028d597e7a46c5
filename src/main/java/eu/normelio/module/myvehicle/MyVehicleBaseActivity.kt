/*
 * Colours the status and navigation bars, then inflates the layout from layoutId and passes itself
 * to replaceHolder.
 */
package eu.normelio.module.myvehicle

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import eu.normelio.module.myvehicle.utils.MyVehicleEntryPoint

abstract class MyVehicleBaseActivity : AppCompatActivity(), MyVehicleEntryPoint {
    override fun onCreate(savedInstanceState: Bundle?) {
        val window: Window = window
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the bar colours below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.background))
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.neutral_800))

        super.onCreate(savedInstanceState)
        setContentView(layoutId())

        // Called after setContentView, once the layout is in place.
        replaceHolder(this)
    }
}
