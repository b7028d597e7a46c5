/*
 * Registers the app's top-level and my-car destinations on a NavGraphBuilder and serves as the
 * builder lambda for a NavHost. For each route it builds one callable content object, which that
 * route's content lambda captures and calls with its AnimatedVisibilityScope receiver and back
 * stack entry. The detail screens go back by popping the controller's back stack. The home route
 * also receives the bottom-sheet and car-selection state, and only the settings route sets its own
 * slide transitions.
 */
package app.nav

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.car.model.MyCarDialogParams
import com.normelio.app.crisp.data.AppContainer
import eu.normelio.module.common.navigation.NavRoute
import eu.normelio.module.common.navigation.NavigationManager

/**
 * showBottomSheet, selectedCar and isBottomSheetVisible are only passed on to HomeRouteContent;
 * this class never reads or writes them itself.
 */
class NavGraphContent(
    private val navigationManager: NavigationManager,
    private val appState: NavHostController,
    private val appContainer: AppContainer,
    private val onBack: () -> Unit,
    private val contentBuilder: (titleRes: Int, route: String, content: @Composable ColumnScope.() -> Unit) -> Unit,
    private val contentRenderer: (content: @Composable ColumnScope.() -> Unit) -> Unit,
    private val onClose: () -> Unit,
    private val showBottomSheet: MutableState<Boolean>,
    private val selectedCar: MutableState<MyCarDialogParams?>,
    private val isBottomSheetVisible: State<Boolean?>,
) : (NavGraphBuilder) -> Unit {

    override operator fun invoke(builder: NavGraphBuilder) {
        val homeRouteContent = HomeRouteContent(
            appState,
            onBack,
            contentBuilder,
            contentRenderer,
            onClose,
            showBottomSheet,
            selectedCar,
            isBottomSheetVisible
        )
        // The content lambda's receiver is an AnimatedContentScope, which is an
        // AnimatedVisibilityScope, so `this` is passed as the scope argument.
        builder.composable(
            route = NavRoute.MyCar.Root.path, content = { entry -> homeRouteContent(this, entry) }
        )
        val shareContent = ShareComposable(navigationManager)
        builder.composable(
            route = NavRoute.Share.path,
            content = { entry -> shareContent(this, entry) }
        )
        val borrowContent = BorrowComposable(navigationManager)
        builder.composable(
            route = NavRoute.Borrow.path,
            content = { entry -> borrowContent(this, entry) }
        )
        val myPagesContent = MyPagesComposable(navigationManager)
        builder.composable(
            route = NavRoute.MyPages.path,
            content = { entry -> myPagesContent(this, entry) }
        )
        // Fuel, battery, about and settings each get a new lambda that pops the back stack, rather
        // than the onBack passed into this class, which only HomeRouteContent receives.
        val fuelContent = FuelComposable { appState.popBackStack() }
        builder.composable(route = NavRoute.MyCar.Fuel.path, content = { entry -> fuelContent(this, entry) })
        val batteryContent = BatteryComposable { appState.popBackStack() }
        builder.composable(route = NavRoute.MyCar.Battery.path, content = { entry -> batteryContent(this, entry) })
        val homeScreenContent = HomeScreenComposable(appState) { appState.popBackStack() }
        builder.composable(
            route = NavRoute.MyCar.About.path,
            content = { entry -> homeScreenContent(this, entry) }
        )
        val settingsContent = SettingsComposable(appContainer) { appState.popBackStack() }
        // Navigating to or away from settings slides content leftwards over 700 ms, and popping
        // slides it rightwards; routes without their own transitions keep the NavHost defaults.
        builder.composable(
            route = NavRoute.Settings.path,
            enterTransition = RootEnterTransition.instance,
            exitTransition = RootExitTransition.instance,
            popEnterTransition = NestedEnterTransition.instance,
            popExitTransition = NestedExitTransition.instance,
            content = { entry -> settingsContent(this, entry) }
        )
    }

}
