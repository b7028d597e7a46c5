package eu.normelio.module.myvehicle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun Fragment?.getMyVehicleBaseFragment(): MyVehicleBaseFragment? =
    this?.activity?.getMyVehicleBaseFragment()


/**
 * The literal must equal MyVehicleBaseFragment.fragmentTag; only the activity's support manager is
 * searched.
 */
fun FragmentActivity?.getMyVehicleBaseFragment(): MyVehicleBaseFragment? =
    this?.supportFragmentManager
        ?.findFragmentByTag("MYVEHICLE_BASEFRAG")
        as? MyVehicleBaseFragment
