/*
 * A callback that, on each call, asks the view model's navigator to open the MyCar Battery route.
 */
package app.home.screen

import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import eu.normelio.module.common.navigation.NavRoute

class NavigateToBatteryAction(
    private val viewModel: HomeScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.navigateTo(NavRoute.MyCar.Battery)
    }
}
