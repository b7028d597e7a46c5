/*
 * Updates the UI state by calling the view model's navigateTo with false, false and null.
 */
package app.crisp

import com.normelio.app.crisp.MainActivityViewModel

class UpdateUiStateContinuation(private val viewModel: MainActivityViewModel) {

    suspend operator fun invoke(): Unit = viewModel.run {
        navigateTo(false, false, null)
    }
}
