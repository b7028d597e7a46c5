package eu.normelio.module.myvehicle

class MyVehicleActivity : MyVehicleBaseActivity() {

    /**
     * Pairs the MY_CAR module with the my-vehicle navigation graph.
     */
    override val module: MyVehicleBaseFragment.Module
            get() = MyVehicleBaseFragment.Module.MY_CAR

    override val graphId: Int
        get() = R.navigation.navigation_my_vehicle
}
