/*
 * Back callback; each call pops the controller's back stack once.
 */
package app.nav

import androidx.navigation.NavHostController

class OnBackPressedHandler(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
