/*
 * Callback that launches insuranceBackCoroutine in the given scope, which navigates back and then
 * hides the sheet; invoke returns at once without waiting.
 */
package mypages

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchBackCoroutineLambda(val scope: CoroutineScope, val fragment: InsuranceDetailsFragment, val viewModel: ModalBottomSheetState) : () -> Unit {
    override fun invoke() {
        val scope = this.scope
        scope.launch { insuranceBackCoroutine(fragment, viewModel) }
    }
}
