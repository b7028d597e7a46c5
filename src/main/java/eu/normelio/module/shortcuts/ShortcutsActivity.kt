/*
 * Hosts the shortcuts module in the shared vehicle base activity, pointing it at the SHORTCUTS
 * module and the my-vehicle navigation graph.
 */
package eu.normelio.module.shortcuts

import eu.normelio.module.myvehicle.MyVehicleBaseActivity
import eu.normelio.module.myvehicle.MyVehicleBaseFragment
import eu.normelio.module.myvehicle.R

class ShortcutsActivity :
    MyVehicleBaseActivity() {
    override fun getModule(): MyVehicleBaseFragment.Module = MyVehicleBaseFragment.Module.SHORTCUTS

    override fun getGraphId(): Int = R.navigation.navigation_my_vehicle
}
