/*
 * Wraps a full-screen, focusable popup holding an inflated overlay layout that shows either a
 * loading text or a titled message with a close button. Both show methods fill the bound views,
 * make the root visible and show the popup over the activity's decor view only if it is not
 * already showing, so repeated calls just update the content. dismiss hides the root before
 * closing the popup.
 */
package app.ui.click

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.normelio.prod.normelio_app_android.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.databinding.LottieBaseBinding

internal class OverlayPopup(context: ViewComponentManager.FragmentContextWrapper) {

    val context: Context = context

    val root: View = LayoutInflater.from(context).inflate(R.layout.new_common_overlay, null)
    /**
     * The !! throws if the inflated layout has no generated binding.
     */
    val binding: LottieBaseBinding = androidx.databinding.DataBindingUtil.bind<LottieBaseBinding>(root)!!
    val popup: PopupWindow = PopupWindow(root, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

    init {
        popup.isFocusable = true
        popup.isTouchable = true
        popup.animationStyle = R.style.overlay_animation_style
    }

    fun dismiss() {
        if (popup.isShowing) {
            root.visibility = View.GONE
            popup.dismiss()
        }
    }

    /** Shows the overlay over the whole activity with the loading text and no button. */
    fun showLoading() {
        binding.descriptionView.setText(R.string.generic_loading)
        binding.closeButton.visibility = View.GONE
        root.visibility = View.VISIBLE
        // The wrapped fragment context is resolved to its activity to get the window the popup
        // anchors on.
        val activity = FragmentComponentManager.findActivity(context) as Activity
        if (!popup.isShowing) popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
    }

    fun showMessage(title: String, message: String, buttonText: String) {
        binding.apply {
            descriptionView.text = title
            messageView.text = message
            closeButton.visibility = View.VISIBLE
            // An empty button text keeps whatever label the button already has.
            if (buttonText.isNotEmpty()) {
                closeButton.text = buttonText
            }
        }
        root.visibility = View.VISIBLE
        val activity = FragmentComponentManager.findActivity(context) as Activity
        if (!popup.isShowing) popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
    }
}
