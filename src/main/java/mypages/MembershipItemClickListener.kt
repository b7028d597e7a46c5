/*
 * Handles a menu tap meant for the membership details entry, which leads to no action, and logs a
 * warning for any other entry type.
 */
package mypages

import app.clicks.ItemClickListener
import app.ui.click.AccountMenuItem
import com.normelio.prod.normelio_app_android.R
import ui.listitem.ListItemData

class MembershipItemClickListener(private val fragment: MyPagesFragment) : ItemClickListener {
    override fun onItemClick(o: Any?) {
        val itemData = o as ListItemData
        val itemViewType = itemData.itemViewType
        logging.Logger.d("onItemClick itemViewType=$itemViewType")
        when (itemViewType) {
            AccountMenuItem.MEMBERSHIP_DETAILS -> {}
            else -> {
                logging.Logger.warning(" ItemViewType $itemViewType cannot be handled in here. ")
            }
        }
        // Runs for every tap, including unhandled types, so the slide transition is always
        // overridden.
        fragment.requireActivity()
            .overridePendingTransition(R.anim.navigation_right_to_mid, R.anim.navigation_mid_to_left)
    }
}
