/*
 * Supplies the borrow pager's pages. Position 0 is a BorrowFragment, and every other position is a
 * bookings list created with false. The page count equals the size of TAB_TITLES, which with two
 * titles gives positions 0 and 1.
 */
package eu.normelio.module.carsharing.features.borrow

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.features.bookinglist.BookingsRecyclerViewFragment

class BorrowPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int =
        TAB_TITLES.size

    override fun createFragment(position: Int): Fragment =
        if (position == 0) {
            BorrowFragment()
        } else {
            BookingsRecyclerViewFragment.newInstance(false)
        }

    companion object {
        /**
         * The order here sets both the tab labels and the page positions, so it must stay aligned
         * with createFragment.
         */
        val TAB_TITLES = arrayOf(
            R.string.car_sharing_borrow,
            R.string.car_sharing_bookings,
        )
    }
}
