/*
 * On true, asks the list fragment's adapter, if set, to rebind all rows. On false, does nothing.
 */
package app.listeners

import com.jallaza.geely_normelio.reloaded.presentation.view.membership.MembershipListFragment

class MembershipListUpdateCallback (
    private val fragment: MembershipListFragment)  : (Boolean)-> Unit{
    override fun invoke(updateList: Boolean) {
        if (updateList) {
            fragment.adapter?.notifyDataSetChanged()
        }
    }
}
