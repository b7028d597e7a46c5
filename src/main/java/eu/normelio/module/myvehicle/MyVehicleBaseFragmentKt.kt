package eu.normelio.module.myvehicle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * The MyVehicleBaseFragment that hosts the car screens of this activity: the first one added to
 * its fragments or to their child fragments, or null when none is added.
 */
fun FragmentActivity.getMyVehicleBaseFragment(): MyVehicleBaseFragment? = supportFragmentManager.findMyVehicleBase()

@JvmName("getMyVehicleBaseFragmentOf")
fun getMyVehicleBaseFragment(activity: FragmentActivity?): MyVehicleBaseFragment? = activity?.getMyVehicleBaseFragment()

/** The MyVehicleBaseFragment that [fragment] stands in, or else the one of its activity. */
fun getMyVehicleBaseFragment(fragment: Fragment): MyVehicleBaseFragment? =
    generateSequence(fragment) { it.parentFragment }.filterIsInstance<MyVehicleBaseFragment>().firstOrNull()
        ?: fragment.activity?.getMyVehicleBaseFragment()

private fun FragmentManager.findMyVehicleBase(): MyVehicleBaseFragment? =
    fragments.firstNotNullOfOrNull { it as? MyVehicleBaseFragment ?: it.childFragmentManager.findMyVehicleBase() }
