package eu.normelio.module.myvehicle.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import eu.normelio.module.myvehicle.MyVehicleBaseFragment
import eu.normelio.module.myvehicle.R

/**
 * An activity or fragment that hosts a [MyVehicleBaseFragment] for its module and navigation
 * graph in the holder of [layoutId].
 */
interface MyVehicleEntryPoint {
    fun getGraphId(): Int

    fun getModule(): MyVehicleBaseFragment.Module

    fun layoutId(): Int = R.layout.activity_mycar_main

    fun replaceHolder(activity: FragmentActivity) = replaceHolder(activity.supportFragmentManager)

    /** Added to the activity's manager, where getMyVehicleBaseFragment looks it up by its tag. */
    fun replaceHolder(fragment: Fragment) = replaceHolder(fragment.parentFragmentManager)

    private fun replaceHolder(fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction()
            .replace(
                R.id.myVehicleBaseHolder,
                MyVehicleBaseFragment.create(getModule(), getGraphId()),
                MyVehicleBaseFragment.fragmentTag
            )
            .commit()
    }
}
