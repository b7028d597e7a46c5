package app.clicks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.injection.base.IxsafenResultsFragment
import app.injection.base.RiskCheckRejectedFragment
import app.injection.base.SharingSetupBorrowerFragment
import app.injection.base.VerifyLicenseFragment
import java.util.Locale
import navigation.TransitionAnimation
import navigation.navigateToFragment

/**
 * Click listener shared by the sharing setup screens; [kind] selects the action run on [target].
 * A target of another type than the kind expects throws ClassCastException on click.
 */
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The borrower's setup toolbar closes the whole setup activity.
            4 -> (target as SharingSetupBorrowerFragment).requireActivity().finish()
            // A failed licence check is tried again: the licence check opens with the same market
            // and applicant.
            5 -> {
                val fragment = target as IxsafenResultsFragment
                fragment.requireActivity().navigateToFragment(
                    fragment = VerifyLicenseFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("extra_key_market", fragment.viewModel.market)
                            putString("extra_key_applicant_id", fragment.viewModel.applicantId)
                        }
                    },
                    animations = TransitionAnimation.ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT
                )
            }
            // Opens the dialler with the support number of the device's country ("default" for a
            // country without one); nothing happens while the numbers are not loaded.
            7 -> {
                val fragment = target as RiskCheckRejectedFragment
                val numbers = fragment.viewModel.phoneNumber ?: return
                val number = numbers[Locale.getDefault().country.lowercase()] ?: numbers["default"] ?: return
                fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
            }
        }
    }
}
