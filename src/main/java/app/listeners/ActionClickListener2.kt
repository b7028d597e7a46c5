/*
 * Handles a click in one of two ways, chosen by the integer type given at construction. Type 0
 * treats param1 as an end-membership binding and param2 as the chosen membership. It shows the
 * progress bar and disables the button. If the activity intent has a customer number and the
 * membership has a vin, it launches CancelMembershipAction. If either is missing, it sets
 * isRefreshing to false instead. It then observes isRefreshing with CancelResultCallback, which
 * reacts to the outcome. Any other type forwards the click to
 * LivenessConfirmationFragment.onConfirmClicked.
 */
package app.listeners

import android.view.View
import androidx.fragment.app.Fragment
import app.databinding.EndMembershipBaseBinding
import app.profile.Membership
import com.jallaza.geely_normelio.reloaded.presentation.view.membership.MembershipEndFragment
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationFragment
import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.LivenessPerformedChallenges
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import membership.CancelMembershipAction

/**
 * param1 and param2 have no fixed type. How they are cast depends on type, so a pair that does not
 * match type fails with ClassCastException in onClick.
 */
class ActionClickListener2(private val fragment: Fragment,
                          private val param1: Any,
                          private val param2: Any,
                          private val type:Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only 0 selects the membership path. Every other value, including negatives, takes the
        // liveness branch.
        when (type) {
            0 -> {
                val selectedMembership = param2 as Membership
                with(fragment as MembershipEndFragment) {
                    val binding = param1 as EndMembershipBaseBinding
                    // The progress bar and the disabled button stay this way until
                    // CancelResultCallback gets a false result or navigates away. This stops
                    // repeated taps from starting a second request.
                    binding.proceedProgressBar.visibility = View.VISIBLE
                    binding.proceedButton.isEnabled = false
                    activity?.let { activity ->
                        activity.intent?.let { intent ->
                            val customerNumber = intent.getStringExtra("customer_number")

                            // If activity or its intent is null, neither the launch nor the false
                            // assignment below runs. The button then stays disabled until
                            // isRefreshing changes some other way.
                            if (customerNumber != null) {
                                selectedMembership.vin?.let { vin ->
                                    val membershipViewModel = viewModel
                                    // The result is set on isRefreshing, which only the main
                                    // thread may do; the request itself suspends off it.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        // The action is built and then invoked as a function right
                                        // away. It is given the view model rather than this
                                        // fragment.
                                        CancelMembershipAction(customerNumber, vin, membershipViewModel)()
                                    }
                                }

                            }
                            // Without either, the failure result reaches CancelResultCallback at
                            // once, so the button comes back.
                            if (customerNumber == null || selectedMembership.vin == null) {
                                viewModel.isRefreshing.value = false
                            }
                        }
                    }
                    // This is registered on each type-0 click, after the launch above. It is bound
                    // to viewLifecycleOwner, so updates stop once the fragment's view is
                    // destroyed.
                    viewModel.isRefreshing.observe(
                        viewLifecycleOwner, CancelResultCallback(
                            this, binding
                        )
                    )
                }
            }


            else -> LivenessConfirmationFragment.onConfirmClicked(
                fragment as LivenessConfirmationFragment,
                param1 as LivenessPerformedChallenges,
                param2 as String,
                v
            )
        }

    }



}
