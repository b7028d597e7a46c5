package mypages

import insurance.InsuranceDetailsViewModel2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchBackCoroutineLambda(val scope: CoroutineScope, val fragment: InsuranceDetailsFragment, val viewModel: InsuranceDetailsViewModel2) : () -> Unit {
    override fun invoke() {
        val scope = this.scope
        // Fire-and-forget launch. Nothing runs if the scope is already cancelled.
        scope.launch { insuranceBackCoroutine(fragment, viewModel) }
    }
}
