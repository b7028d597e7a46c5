/*
 * Switches the main fragment container to the screen picked in the bottom navigation bar. Each
 * selection first clears the whole back stack and then replaces the container content in one
 * committed transaction. The my-car, share and my-pages screens reuse instances passed in at
 * construction, while borrow gets a new fragment every time. Only the my-pages choice also sends
 * an analytics event through the main view model.
 */
package app.crisp

import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import com.google.android.material.navigation.NavigationBarView
import com.normelio.app.crisp.MainActivity
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import eu.normelio.module.carsharing.features.borrow.BorrowMainFragment
import eu.normelio.module.carsharing.features.share.ShareMainFragment
import mycar.MyCarFragment
import mypages.MyPagesFragment

class NavItemSelectedListener(
    val activity: MainActivity,
    val homeFragment: MyCarFragment,
    val shareFragment: ShareMainFragment,
    val myPagesFragment: MyPagesFragment
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // A null name with the inclusive flag pops every back stack entry, so screens opened
        // inside the previous tab do not stay beneath the new one.
        activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        when (item.itemId) {
            R.id.navigation_borrow -> {
                val fragmentManager = activity.supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                // A fresh instance here means the borrow screen does not keep fragment state
                // between selections.
                fragmentTransaction.replace(R.id.fragment_container_view, BorrowMainFragment(), null)
                fragmentTransaction.commit()
            }

            R.id.navigation_my_car -> {
                val fragmentManager = activity.supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.fragment_container_view, homeFragment, null)
                fragmentTransaction.commit()
            }

            R.id.navigation_my_pages -> {
                activity.getMainViewModel()
                    .trackEvent(FirebaseUserInteractionEvent(FirebaseAnalyticsEvent.MyPagesEvent.MyPagesClicked))
                val fragmentManager = activity.supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.fragment_container_view, myPagesFragment, null)
                fragmentTransaction.commit()
            }

            R.id.navigation_share -> {
                val fragmentManager = activity.supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.fragment_container_view, shareFragment, null)
                fragmentTransaction.commit()
            }
        }
        // Returning true for every id, including ones not matched above, tells the bar to show
        // that item as selected.
        return true
    }
}
