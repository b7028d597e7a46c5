/*
 * Supplies MyVehicleBaseActivity with the MY_CAR module and the
 * navigation_lynk_routing_windows_doors graph, the same graph that LynkDoorsAndWindowsActivity
 * returns.
 */
package eu.normelio.module.myvehicle.lynkrouting

import eu.normelio.module.myvehicle.MyVehicleBaseActivity
import eu.normelio.module.myvehicle.MyVehicleBaseFragment.Module
import eu.normelio.module.myvehicle.R

class LynkRoutingTheftAlarmActivity : MyVehicleBaseActivity() {
  private val module: Module = Module.MY_CAR

  private val graphId: Int = R.navigation.navigation_lynk_routing_windows_doors

  override fun getGraphId(): Int = graphId

  override fun getModule(): Module = module
}
