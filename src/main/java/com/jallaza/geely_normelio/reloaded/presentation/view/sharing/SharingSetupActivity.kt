/*
 * Starts the sharing setup flow. On first creation it maps the intent's market code to a Market.
 * With no vin it opens the borrower confirmation screen; with a vin it resets the setup use case's
 * completion state and opens the lender setup screen for that vin. Back presses pop fragments
 * until one entry remains, then close the activity.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.sharing

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.SharingSetupActivityViewModel
import com.normelio.prod.normelio_app_android.R
import app.profile.Market
import navigation.closeActivity
import navigation.navigateToFragment
import app.injection.base.BorrowerSharingSetupConfirmationFragment
import app.injection.base.LenderSharingSetupFragment
import app.injection.base.SharingSetupActivityBase

class SharingSetupActivity : SharingSetupActivityBase()  {

    /**
     * viewModels() creates this lazily on first access, and only the lender branch below makes
     * that access.
     */
    private val viewModel: SharingSetupActivityViewModel by viewModels()

    companion object {

        const val DEFAULT_FLAGS: Int = 0
    }

    override fun onBackPressed() {

        if (supportFragmentManager.backStackEntryCount <= 1) {
            closeActivity()
        } else supportFragmentManager.popBackStack()
    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sharing_setup)

        if (savedInstanceState == null) intent.extras?.let { // fragment args

            // This matches on countryCode rather than the enum name. A missing or unmatched code
            // leaves market null, and that null is still passed to the fragment.
            val market = Market.values().firstOrNull { candidate ->
                candidate.countryCode == it.getSerializable("extra_key_market_code")
            }

            val vin = it.getString("extra_key_vin") // optional

            overridePendingTransition(R.anim.navigation_bottom_to_mid, 0)

            // An empty vin string is treated like a missing one and leads to the borrower screen.
            if (vin.isNullOrEmpty()) {

                navigateToFragment(
                    fragment = BorrowerSharingSetupConfirmationFragment().apply {
                        arguments = Bundle().apply { putSerializable("extra_key_market", market) }
                    },
                    fragmentContainerId = R.id.fragment_container_view
                )
            } else {
                viewModel.carSharingSetupUseCase.resetSharingSettingsComplete()

                navigateToFragment(
                    fragment = LenderSharingSetupFragment().apply {
                        arguments = Bundle().apply {
                            putString("extra_key_vin", vin)
                            putSerializable("extra_key_market", market)
                        }
                    },
                    fragmentContainerId = R.id.fragment_container_view
                )
            }
        }
    }
}
