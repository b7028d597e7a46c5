/*
 * Retry callback; each call only pops the controller's back stack.
 */
package app.nav

import androidx.navigation.NavHostController

class OnRetryHandler(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
