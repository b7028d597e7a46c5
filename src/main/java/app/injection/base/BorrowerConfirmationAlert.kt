/*
 * Shows the borrower confirmation dialog when invoked; as a Function0 it can be passed wherever a
 * no-argument callback is expected.
 */
package app.injection.base

import app.clicks.SimpleDialogFragment
import com.normelio.prod.normelio_app_android.R

internal class BorrowerConfirmationAlert(
    private val fragment: BorrowerSharingSetupConfirmationFragment
) : Function0<Unit> {

    override fun invoke() {
        // The dialog's single button closes it through DismissListener, and the dialog is added to
        // the parent fragment manager, tagged with the confirmation fragment's class name.
        SimpleDialogFragment(
            title = fragment.resources.getString(
                R.string.sharing_borrower_confirmation_alert_header
            ),
            subtitle = fragment.resources.getString(
                R.string.sharing_borrower_confirmation_alert_body
            ),
            primaryText = fragment.resources.getString(
                R.string.sharing_borrower_confirmation_alert_button
            ),
            dismissListener = DismissListener()
        ).show(
            fragment.parentFragmentManager,
            BorrowerSharingSetupConfirmationFragment::class.java.name
        )
    }
}
