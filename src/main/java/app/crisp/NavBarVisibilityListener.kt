/*
 * Hides the bottom navigation bar and its indicator while the on-screen keyboard is visible and
 * shows both again when it closes. The insets are returned unchanged, so other listeners still
 * receive them.
 */
package app.crisp

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.normelio.app.crisp.MainActivity

class NavBarVisibilityListener(val activity: MainActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Hide the nav bar while the keyboard is shown
        val navVisible = !windowInsets.isVisible(WindowInsetsCompat.Type.ime())
        activity.navBar.isVisible = navVisible
        activity.binding.main.indicatorView.visibility = if (navVisible) View.VISIBLE else View.GONE
        return windowInsets
    }
}
