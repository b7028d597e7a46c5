/*
 * Supplies MyVehicleBaseActivity with the navigation_lynk_routing_software navigation graph and
 * the MY_CAR module, each returned unchanged from one of the two overridden getters.
 */
package eu.normelio.module.myvehicle.lynkrouting

import eu.normelio.module.myvehicle.MyVehicleBaseActivity
import eu.normelio.module.myvehicle.MyVehicleBaseFragment.Module
import eu.normelio.module.myvehicle.R

class LynkCarSoftwareActivity : MyVehicleBaseActivity() {

    private val module: Module = Module.MY_CAR

    private val graphId: Int = R.navigation.navigation_lynk_routing_software

    override fun getGraphId(): Int = graphId

    override fun getModule(): Module = module
}
