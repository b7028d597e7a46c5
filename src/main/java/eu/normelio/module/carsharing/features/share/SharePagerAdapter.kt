/*
 * Supplies two fixed pages: position 0 creates a ShareFragment, and any other position creates a
 * bookings list built with the flag true. TAB_TITLES follows that page order, and
 * ShareMainFragment indexes it by tab position.
 */
package eu.normelio.module.carsharing.features.share

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.features.bookinglist.BookingsRecyclerViewFragment

class SharePagerAdapter(fm: Fragment) : FragmentStateAdapter(fm) {

    override fun createFragment(position: Int): Fragment {
        if (position == 0)
            return ShareFragment()
        return BookingsRecyclerViewFragment.newInstance(true)
    }

    override fun getItemCount(): Int {
        return 2
    }

    companion object {
        val TAB_TITLES = arrayOf(
            R.string.car_sharing_share,
            R.string.car_sharing_bookings
        )
    }
}
