/*
 * Feeds a ViewPager2 with one CarViewPagerFragment per vehicle, each item being the registration
 * number paired with a sharing flag. With no items it shows a single placeholder page with the
 * fixed id 1 and no fragment arguments. setItems replaces the whole list and asks for a full
 * rebind. A bind that carries payloads updates the existing fragment in place, found by the tag
 * "f" plus the item id, and falls back to the default bind when no fragment is found.
 */
package eu.normelio.module.carsharing.features.share

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder

class CarViewPagerAdapter(private val fm: Fragment) : FragmentStateAdapter(fm) {
    private var items: MutableList<Pair<String, Boolean>> = mutableListOf()

    override fun containsItem(itemId: Long): Boolean {
        return if (items.isEmpty()) {
            // Matches the fixed id that getItemId returns for the placeholder page.
            itemId == 1L
        } else {
            // Ids come from the pair's hash and position. Changing the sharing flag therefore
            // changes the id, and equal pairs get distinct ids.
            items.indices.any { getItemId(it) == itemId }
        }
    }

    override fun createFragment(position: Int): Fragment {
        val carViewPagerFragment = CarViewPagerFragment()
        val bundle = Bundle()
        // The placeholder page gets no arguments, so its fragment falls back to sharing off and no
        // title.
        if (items.isNotEmpty()) {
            bundle.putString(CarViewPagerFragment.ARG_CAR_TITLE, items[position].first)
            bundle.putBoolean(CarViewPagerFragment.ARG_SHARE, items[position].second)
            carViewPagerFragment.arguments = bundle
        }
        return carViewPagerFragment
    }

    override fun getItemCount(): Int {
        return if (items.isEmpty()) 1 else items.size
    }

    override fun getItemId(position: Int): Long {
        // The pair's hash goes in the upper 32 bits and the position in the lower ones. For
        // example, hash 5 at position 2 gives (5 shl 32) or 2 = 21474836482.
        return if (items.isEmpty()) 1 else (items[position].hashCode().toLong() shl 32) or position.toLong()
    }

    fun setItems(newItems: List<ShareViewModel.VehicleHeader>) {
        items.clear()
        items.addAll(newItems.map { vh ->
            vh.regNr to vh.availability.let { it != null && it.deleted == null }
        })
        // This notification carries no payload, so the rebind takes the default path in
        // onBindViewHolder.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            val fragment =
                fm.childFragmentManager.findFragmentByTag("f" + holder.itemId)

            if (fragment != null) {
                fragment as CarViewPagerFragment
                fragment.update(items[position].second)
                fragment.updateTitle(items[position].first)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }

    }
}
