/*
 * Reacts to the boolean result of a membership cancellation. On true it navigates from the end
 * screen to the cancelled screen. On false it hides the progress bar and re-enables the proceed
 * button. It then shows an error overlay with a one-shot failure animation, a title, description
 * and close button. Finally it gives the view model a fresh isRefreshing, so the next attempt
 * starts from an empty LiveData.
 */
package app.listeners

import android.view.Gravity
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.ui.click.ClickHandler
import app.ui.click.OverlayPopup
import app.databinding.EndMembershipBaseBinding
import com.jallaza.geely_normelio.reloaded.presentation.view.membership.MembershipEndFragment
import com.normelio.prod.normelio_app_android.R
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

class CancelResultCallback(
    private val fragment: MembershipEndFragment,
    private val binding: EndMembershipBaseBinding
) :
    (Boolean) -> Unit {
    override fun invoke(membershipCancelled: Boolean) {
        if (membershipCancelled) {
            fragment.findNavController().navigate(
                ActionOnlyNavDirections(R.id.action_membershipEndFragment_to_membershipCancelledMembershipFragment),
            )
        } else {
            binding.proceedProgressBar.visibility = View.GONE
            binding.proceedButton.isEnabled = true

            val context = fragment.context
            // If context is not a FragmentContextWrapper, this cast throws ClassCastException. A
            // null context just skips the popup.
            val popup = if (context != null) OverlayPopup(context as FragmentContextWrapper) else null
            if (popup != null) {
                val title = fragment.getString(R.string.cancel_membership_error_title)
                val description = fragment.getString(R.string.cancel_membership_error_description)
                val closeText = popup.context.resources.getString(R.string.generic_close)
                val closeListener = ClickHandler(popup, 0)
                // A popup that is already showing is not shown again. Its content below is still
                // replaced with this error.
                if (!popup.popup.isShowing) {
                    popup.root.visibility = View.VISIBLE
                    popup.popup.showAtLocation(popup.root, Gravity.TOP, 0, 0)
                }
                val overlayBinding = popup.binding
                overlayBinding.animationView.setAnimation(R.raw.overlay_fail)
                overlayBinding.animationView.repeatCount = 0
                overlayBinding.animationView.playAnimation()
                // The text colours are set after showMessage, so they apply to the text it has
                // just filled in.
                popup.showMessage(title, description, closeText)
                overlayBinding.descriptionView.setTextColor(
                    popup.root.resources.getColor(R.color.color_error, popup.context.theme)
                )
                overlayBinding.messageView.setTextColor(
                    popup.root.resources.getColor(R.color.color_light_grey, popup.context.theme)
                )
                overlayBinding.closeButton.visibility = View.VISIBLE
                overlayBinding.closeButton.setOnClickListener(closeListener)
            }

            // The observer added on the click stays on the old instance. The next click observes
            // this new, valueless LiveData, so no earlier result is delivered to it.
            fragment.viewModel.isRefreshing = MutableLiveData()
        }
    }
}
