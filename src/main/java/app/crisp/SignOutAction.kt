/*
 * Signs out through the container's account manager, then clears all preferences through the
 * session cleaner.
 */
package app.crisp

import com.normelio.app.crisp.MainActivityViewModel

class SignOutAction(private val viewModel: MainActivityViewModel) {

    suspend operator fun invoke() {
        viewModel.container.accountManager.signOut()
        viewModel.sessionCleaner.clearAllPreferences()
    }
}
