package app.dispatch

import android.content.Intent
import android.view.View
import app.injection.base.SharingSetupBorrowerFragment
import com.jallaza.geely_normelio.reloaded.presentation.view.payment.PaymentActivity

/**
 * Click listener of a sharing setup row; [kind] selects the action run on [target]. A target of
 * another type than the kind expects throws ClassCastException on click.
 */
class ItemClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The borrower's payment method row opens the card set-up for the setup's market
            // (a first card, not the update flow).
            4 -> {
                val fragment = target as SharingSetupBorrowerFragment
                fragment.startActivity(
                    Intent(fragment.requireContext(), PaymentActivity::class.java)
                        .putExtra("extra_key_update_flow", false)
                        .putExtra("extra_key_payment_market", fragment.viewModel.market.countryCode)
                )
            }
        }
    }
}
