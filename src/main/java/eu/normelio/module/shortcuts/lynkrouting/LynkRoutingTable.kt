/*
 * Declares the routes the shortcuts module uses: booking, delivery, test-drive and return screens
 * come back as Fragments, while other entries navigate directly. getToKnowVehicleModel returns a
 * callback for the model instead of navigating at once.
 */
package eu.normelio.module.shortcuts.lynkrouting

import android.content.Context

import androidx.fragment.app.Fragment

import eu.normelio.module.shortcuts.ShortcutsActivity

interface LynkRoutingTable {

    val shortcutsActivity: Class<ShortcutsActivity>
    val shortcutsFragment: Fragment

    fun bookingService(): Fragment
    fun exploreOffers()
    fun bookingDelivery(): Fragment
    fun prepareForDeliveryFragment(): Fragment
    fun onFrankPressed(): Fragment
    fun bookingTestDrive(): Fragment
    fun bookingVehicleReturn(): Fragment
    fun bookTestDrive(context: Context)
    fun getToKnowVehicleModel(vehicleModel: VehicleModel): () -> Unit
}
