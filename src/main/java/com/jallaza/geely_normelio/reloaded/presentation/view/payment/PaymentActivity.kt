/*
 * Hosts the payment flow in a single container. On creation it reads an update flag and an
 * optional market string from the intent extras and shows either ZalneToFragment or
 * PaymentMarketFragment in R.id.payment_container, then registers a BackStackListener. Nothing is
 * shown when the intent has no extras.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.payment

import android.os.Bundle
import androidx.fragment.app.commit
import com.normelio.prod.normelio_app_android.R
import app.databinding.FragmentBaseBinding
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import navigation.navigateToFragment
import payment.BackStackListener
import payment.BasePaymentActivity
import payment.PaymentMarketFragment
import payment.ZalneToFragment

class PaymentActivity : BasePaymentActivity() {

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(FragmentBaseBinding.inflate(layoutInflater).root)

        // Bundle.getBoolean returns false for a missing key, so this is null only when the intent
        // has no extras at all; an extras bundle without the key still enters the branch below
        // with false.
        val isUpdateMethodFlow =  intent.extras?.getBoolean("extra_key_update_flow")
        val market = intent.extras?.getString("extra_key_payment_market")

        if (isUpdateMethodFlow != null) {
            if (market != null) {
                navigateToFragment(
                    fragment = ZalneToFragment.newInstance (
                        marketUrl =  market,
                        popBackStackName = null,
                        sourcePage = FirebaseAnalyticsValues.BORROWER_SETUP.paramValue,
                        hasMultipleCards = isUpdateMethodFlow
                    ),
                    fragmentContainerId = R.id.payment_container
                )
            } else {
                val fragment = PaymentMarketFragment.newInstance (
                    reason = FirebaseAnalyticsValues.BORROWER_SETUP.paramValue,
                    updateFlow = isUpdateMethodFlow
                )
                // This replaces rather than adds, tagged with the fragment's class name, and
                // allowStateLoss lets the commit go through even after state has been saved.
                supportFragmentManager.commit(allowStateLoss = true) {
                    replace(R.id.payment_container, fragment, PaymentMarketFragment::class.java.name)
                }
            }
        }

        supportFragmentManager.addOnBackStackChangedListener(BackStackListener(this, 0))
    }


}
