/*
 * Closes the hosting activity once its fragment back stack has nothing left to show, running on
 * every back stack change. The enumPos value picks both the activity type expected and the check
 * used. Screen 0 asks findCurrentFragment for null, while other screens count back stack entries.
 */
package payment

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.jallaza.geely_normelio.reloaded.presentation.view.payment.PaymentActivity
import com.jallaza.geely_normelio.reloaded.presentation.view.sharing.SharingSettingsActivity
import navigation.findCurrentFragment

class BackStackListener(
    private val activity: AppCompatActivity,
    private val enumPos: Int
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        // 0 is the payment screen, any other value the sharing settings screen
        when (enumPos) {
            0 -> {
                // The cast throws ClassCastException if enumPos is 0 but the host is not a
                // PaymentActivity; the other branch's cast behaves the same way.
                activity as PaymentActivity
                if (activity.supportFragmentManager.findCurrentFragment() == null) {
                    activity.finish()
                }
            }
            else -> {
                activity as SharingSettingsActivity
                // Popping the last entry finishes the activity; any remaining entry keeps it open.
                if (activity.supportFragmentManager.backStackEntryCount == 0) {
                    activity.finish()
                }
            }
        }

    }
}
