/*
 * Picks the first verification screen from the status passed in the intent, along with the market,
 * applicant id and check id, and shows it in the fragment container. Back presses pop the fragment
 * back stack. At its root, a back press sets a result based on the visible fragment and finishes
 * the activity.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.sharing

import android.annotation.SuppressLint
import android.os.Bundle
import com.normelio.prod.normelio_app_android.R
import app.profile.Market
import app.profile.IxsafenVerificationStatus as OnfidoVerificationStatus
import navigation.TransitionAnimation
import navigation.currentFragment
import navigation.navigateToFragment
import app.injection.base.BackStackFragment
import sharing.DocumentRetryController
import app.injection.base.IxsafenPendingFragment
import app.injection.base.IxsafenResultsFragment
import app.injection.base.VerifyLicenseFragment

class BorrowerVerifyDriversLicenseActivity : DocumentRetryController() {

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }

    override fun onBackPressed() {

        // With zero or one back stack entries there is nothing left to pop back to, so the press
        // ends the activity instead; with two or more, only the top entry is popped.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            // BackStackFragment returns RESULT_CANCELED and IxsafenPendingFragment returns
            // RESULT_OK. Any other fragment leaves the result as it already was.
            when (supportFragmentManager.currentFragment()) {
                is BackStackFragment -> setResult(RESULT_CANCELED)
                is IxsafenPendingFragment -> setResult(RESULT_OK)
            }

            // The result has to be set before finish for it to reach the calling activity.
            finish()
        } else supportFragmentManager.popBackStack()
    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ixsafen)

        val market: Market = intent.extras?.getSerializable("extra_key_market_code") as Market
        val applicantId: String? = intent.extras?.getString("extra_applicant_id")
        val checkId: String? = intent.extras?.getString("extra_key_check_id")
        val ixsafenVerificationStatus =
            intent.extras?.getSerializable("extra_ixsafen_verification_status") as OnfidoVerificationStatus
        // NOT_VERIFIED and SUCCEED open the same VerifyLicenseFragment with the same arguments.
        // FAIL opens IxsafenResultsFragment with the check id. PENDING opens
        // IxsafenPendingFragment by class, without arguments.
        when (ixsafenVerificationStatus) {
            OnfidoVerificationStatus.UNKNOWN -> TODO()
            OnfidoVerificationStatus.NOT_VERIFIED ->
                navigateToFragment(
                    fragment = VerifyLicenseFragment().apply {
                        // These argument keys differ from the ones this activity reads: the market
                        // goes under extra_key_market and the applicant id under
                        // extra_key_applicant_id, while the FAIL branch uses extra_market and
                        // extra_applicant_id; each set has to match the keys its fragment reads.
                        arguments = Bundle().apply {
                            putSerializable("extra_key_market", market)
                            putString("extra_key_applicant_id", applicantId)
                        }
                    },
                    fragmentContainerId = R.id.fragment_container_view
                )
            OnfidoVerificationStatus.SUCCEED ->
                navigateToFragment(
                    fragment = VerifyLicenseFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("extra_key_market", market)
                            putString("extra_key_applicant_id", applicantId)
                        }
                    },
                    fragmentContainerId = R.id.fragment_container_view
                )
            OnfidoVerificationStatus.FAIL -> navigateToFragment(
                fragment = IxsafenResultsFragment().apply {
                    arguments = Bundle().apply {
                        putString("extra_check_id", checkId)
                        putString("extra_applicant_id", applicantId)
                        putSerializable("extra_market", market)
                    }
                },
                fragmentContainerId = R.id.fragment_container_view,
                animations = TransitionAnimation.ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT
            )
            // IxsafenPendingFragment is the one fragment the back handler maps to RESULT_OK, so a
            // back press from this screen at the root reports success.
            OnfidoVerificationStatus.PENDING ->
                navigateToFragment(
                    fragment = IxsafenPendingFragment::class.java,
                    animations = TransitionAnimation.ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT,
                    isBeginTransaction = false
                )
        }
    }

}
