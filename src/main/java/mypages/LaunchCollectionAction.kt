package mypages

import c1.x2_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchCollectionAction(val flow: x2_2, private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        // Each call starts a new coroutine in scope and does not wait for earlier ones.
        scope.launch { flow.b() }
    }
}
