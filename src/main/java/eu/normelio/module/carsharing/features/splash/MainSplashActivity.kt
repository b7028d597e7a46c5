/*
 * Splash step that checks whether the car-sharing account is blacklisted before moving on. It
 * observes the view model's blacklist state and requests the check once the activity is created.
 * Depending on the result, it routes to the blocked screen, routes to a lender or borrower target,
 * or shows the error. The lender flag that picks the target is carried as a boolean extra set
 * through newIntent.
 */
package eu.normelio.module.carsharing.features.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import eu.normelio.module.carsharing.features.borrow.BorrowMainFragment
import eu.normelio.module.carsharing.features.share.ShareMainFragment

class MainSplashActivity : SplashActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context, isLender: Boolean): Intent {
            val intent = Intent(context, MainSplashActivity::class.java)
            intent.putExtra(EXTRA_IS_LENDER, isLender)
            return intent
        }

        private const val EXTRA_IS_LENDER = "ISLENDER"

        /**
         * hardcoded variable that holds a id to a dynamic group which in turn will give the user a blacklist label
         */
        const val BLACKLISTED_GROUP_ID = "bd786f17-5b0c-4e37-a27f-b4d6d85c9213"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each state emitted while this activity's lifecycle is active picks the next step, and an
        // Error state keeps the user on the splash and shows the error.
        splashViewModel.isBlackListed.observe(this, Observer {
            when (it) {
                is SplashViewModel.BlackListedViewState.NotBlackListed -> {
                    // A missing extra defaults to true, so an intent built without newIntent takes
                    // the lender branch.
                    val isLender = intent.getBooleanExtra(EXTRA_IS_LENDER, true)
                    val clazz = if (isLender) {
                        ShareMainFragment::class.java
                    } else {
                        BorrowMainFragment::class.java
                    }

                    val nextActivityIntent = Intent(this, clazz)
                    startNextActivity(nextActivityIntent)
                }
                is SplashViewModel.BlackListedViewState.BlackListed -> {
                    val clazz = BlockedActivity::class.java
                    val nextActivityIntent = Intent(this, clazz)
                    startNextActivity(nextActivityIntent)
                }
                is SplashViewModel.BlackListedViewState.Error -> {
                    showError(it.error)
                }
            }
        })
        // Starts the check for the current account only after the observer above is registered.
        splashViewModel.checkBlacklisting(carSharing.accountId())
    }
}
