/*
 * Renders the Home destination by handing HomeScreen its ViewModel, the connectivity value and the
 * sheet callbacks it was built with. The invoke operator first decides where the
 * HomeScreenViewModel is scoped. It then wraps the shared sheetVisible and sheetContent states in
 * a SheetSelectionHandler. A selection made inside the screen therefore writes straight into the
 * state the enclosing navigation graph reads.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.car.model.MyCarDialogParams
import app.home.screen.HomeScreen
import com.normelio.app.crisp.ui.home.HomeScreenViewModel

// Content for the Home screen; its ViewModel is scoped to the parent graph's back stack entry when there is one
class HomeRouteContent(
    private val navController: NavHostController,
    private val onBack: () -> Unit,
    private val showSheet: (Int, String, @Composable ColumnScope.() -> Unit) -> Unit,
    private val sheetHost: (@Composable ColumnScope.() -> Unit) -> Unit,
    private val onDismissSheet: () -> Unit,
    private val sheetVisible: MutableState<Boolean>,
    private val sheetContent: MutableState<MyCarDialogParams?>,
    private val internetConnected: State<Boolean?>,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val parentGraph = backStackEntry.destination.parent
        // When the parent graph has no route, its start destination route is used instead. When
        // there is no parent graph at all, parentRoute stays null.
        val parentRoute = parentGraph?.route ?: parentGraph?.startDestinationRoute
        // With no parent route the ViewModel is scoped to this destination's own entry. Otherwise
        // it is scoped to the parent entry, so destinations resolving the same parent share one
        // instance.
        val currentScreenViewModel: HomeScreenViewModel = if (parentRoute == null) {
            hiltViewModel()
        } else {
            // The lookup is remembered per backStackEntry, so it runs once per entry and not on
            // every recomposition. getBackStackEntry throws if that route is not on the back
            // stack.
            val parentEntry = remember(backStackEntry) { navController.getBackStackEntry(parentRoute) }
            hiltViewModel(parentEntry)
        }

        // Keyed on the two state objects, so the handler is rebuilt only when different state
        // holders are passed in.
        val selectionHandler =
            remember(sheetVisible, sheetContent) { SheetSelectionHandler(sheetVisible, sheetContent) }

        HomeScreen(
            viewModel = currentScreenViewModel,
            isConnected = internetConnected.value,
            onBack = onBack,
            showCustomBottomSheet = showSheet,
            showBottomSheet = sheetHost,
            hideBottomSheet = onDismissSheet,
            callbackInBottomSheet = selectionHandler
        )
    }
}
