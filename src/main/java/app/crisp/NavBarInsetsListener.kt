/*
 * Stretches the bottom navigation bar to cover the bottom system-bar area and pushes the fragment
 * container below the top system bar whenever insets arrive. It also writes the top and bottom
 * insets, and a derived downtime-banner padding, into the app state repository. It returns
 * CONSUMED, so these insets go no further down the view tree.
 */
package app.crisp

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.normelio.app.crisp.MainActivity
import com.normelio.prod.normelio_app_android.R

class NavBarInsetsListener(val activity: MainActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only the bottom padding changes, and it equals the bottom inset, so the bar's icons sit
        // above the system bar.
        activity.navBar.setPadding(activity.navBar.paddingLeft, activity.navBar.paddingTop, activity.navBar.paddingRight, bars.bottom)
        val appStateRepository = activity.getAppContainer().appStateRepository
        appStateRepository.topInsets = bars.top
        appStateRepository.bottomNavControlsHeight = bars.bottom
        // The banner padding is the bottom inset plus the bar height plus the banner gap; for
        // example, 48 + 56 + 16 gives 120 px.
        appStateRepository.downtimeBottomPadding = bars.bottom + activity.resources.getDimensionPixelOffset(R.dimen.bottom_nav_bar_height) + activity.resources.getDimensionPixelOffset(R.dimen.downtime_banner_bottom_padding)
        val layoutParams = activity.navBar.layoutParams
        // The height grows by the same inset used as padding above, so the content area keeps the
        // bar's base height.
        layoutParams.height = bars.bottom + activity.resources.getDimensionPixelOffset(R.dimen.bottom_nav_bar_height)
        activity.navBar.layoutParams = layoutParams
        val containerLayoutParams = activity.binding.main.container.layoutParams as ViewGroup.MarginLayoutParams
        containerLayoutParams.topMargin = bars.top
        // Assigning the changed params back is what makes the view lay out again with the new top
        // margin.
        activity.binding.main.container.layoutParams = containerLayoutParams
        return WindowInsetsCompat.CONSUMED
    }
}
