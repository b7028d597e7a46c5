package app.nav

import androidx.navigation.NavHostController

/**
 * Adapts the controller to a () -> Unit close callback. Each call forwards to navController.popBackStack().
 */
class OnCloseHandler(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
