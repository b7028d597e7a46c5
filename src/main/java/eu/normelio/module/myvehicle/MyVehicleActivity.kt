/*
 * Overrides getModule and getGraphId to pick the MY_CAR module and the my-vehicle navigation
 * graph.
 */
package eu.normelio.module.myvehicle

class MyVehicleActivity : MyVehicleBaseActivity() {

    override fun getModule(): MyVehicleBaseFragment.Module =
            MyVehicleBaseFragment.Module.MY_CAR

    override fun getGraphId(): Int =
        R.navigation.navigation_my_vehicle
}
