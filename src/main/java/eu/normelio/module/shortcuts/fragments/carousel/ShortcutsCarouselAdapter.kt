package eu.normelio.module.shortcuts.fragments.carousel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.di.KoinProvider

import eu.normelio.module.myvehicle.ActiveVehiclesInfo
import eu.normelio.module.shortcuts.fragments.items.ShortcutsCarouselItemFragment

class ShortcutsCarouselAdapter(
    private val fragmentManager: FragmentManager,
    val lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle), KoinProvider {
    val vehicles: MutableList<ActiveVehiclesInfo> = mutableListOf()

    /**
     * A null list just empties the carousel; every call redraws all pages.
     */
    fun setList(vehiclesList: List<ActiveVehiclesInfo>?) {
        vehicles.clear()
        if (vehiclesList != null) {
            vehicles.addAll(vehiclesList)
        }
        notifyDataSetChanged()
    }

    // Looks up the item fragment by its "f"-prefixed tag.
    private fun findPos(position: Int?): ShortcutsCarouselItemFragment? =
        position?.let {
            when (val r = fragmentManager.findFragmentByTag("f$it")) {
                is ShortcutsCarouselItemFragment -> r
                else -> null
            }
        }

    override fun createFragment(position: Int): Fragment {
        return ShortcutsCarouselItemFragment.create(vehicles[position])
    }

    override fun getItemCount(): Int = vehicles.size
    /**
     * Item ids combine the vehicle's hashCode with its position, so equal vehicles get distinct
     * ids and a vehicle keeps its id across setList while its hash and position stay the same.
     */
    override fun getItemId(position: Int): Long =
        (vehicles[position].hashCode().toLong() shl 32) or position.toLong()

    override fun containsItem(itemId: Long): Boolean =
        vehicles.indices.any { getItemId(it) == itemId }
}
