package app.injection.base

import android.view.View

/**
 * Click listener of the borrower setup screen's error overlay. Kind 0, its close button, fetches
 * the borrower's setup status again (as the lender screen's overlay fetches its statuses).
 */
class SharingSetupClickDispatcher(
    private val fragment: SharingSetupBorrowerFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.viewModel.getBorrowerStatus()
        }
    }
}
