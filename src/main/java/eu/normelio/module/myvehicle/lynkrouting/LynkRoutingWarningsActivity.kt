/*
 * Supplies MyVehicleBaseActivity with the navigation_lynk_routing_warnings graph and the MY_CAR
 * module. It also exposes the activity_lynk_routing_warning layout id through layoutResourceId,
 * which is a plain method and not an override.
 */
package eu.normelio.module.myvehicle.lynkrouting

import eu.normelio.module.myvehicle.MyVehicleBaseActivity
import eu.normelio.module.myvehicle.MyVehicleBaseFragment.Module
import eu.normelio.module.myvehicle.R

class LynkRoutingWarningsActivity : MyVehicleBaseActivity() {
  private val module: Module = Module.MY_CAR

  private val graphId: Int = R.navigation.navigation_lynk_routing_warnings

  override fun getGraphId(): Int = graphId

  override fun getModule(): Module = module

  fun layoutResourceId(): Int {
    return R.layout.activity_lynk_routing_warning
  }
}
