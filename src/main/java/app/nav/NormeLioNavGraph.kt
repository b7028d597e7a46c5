/*
 * Hosts the app's navigation graph inside ScreenWithBottomMenu and owns the state of two separate
 * sheets. One is an overlay described by an icon, a header and content; the other is a modal
 * bottom sheet driven by modalBottomSheetState. Destinations never touch this state directly: the
 * lambdas defined here go into NavGraphContent and mutate the remembered states.
 * ScreenWithBottomMenu reads those states back on every recomposition. Overlay visibility follows
 * hideSheetFlag through a LaunchedEffect, while the modal sheet is opened and closed by coroutines
 * on the composition's scope.
 */
package app.nav

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.car.model.MyCarDialogParams
import com.normelio.app.crisp.NormeLioApplication
import eu.normelio.module.common.navigation.NavRoute
import eu.normelio.module.common.navigation.NavigationManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NormeLioNavGraph(
    app: NormeLioApplication,
    navigator: NavigationManager,
    navController: NavHostController,
    roues: String = NavRoute.MyCar.Root.path,
) {
    val coroutineScope = rememberCoroutineScope()
    // Starts true, so the overlay begins hidden; the LaunchedEffect below derives isSheetVisible
    // from this flag.
    val hideSheetFlag = remember { mutableStateOf(value = true) }
    val isSheetVisible = remember { mutableStateOf(value = false) }
    val sheetInitialIconResource = remember { mutableStateOf<Int?>(null) }
    val sheetInitialHeader = remember { mutableStateOf<String?>(null) }
    val sheetInitialContent = remember { mutableStateOf<(@Composable ColumnScope.() -> Unit)?>(null) }
    // Defaults to an empty composable, so the modal sheet always has something to render, unlike
    // the nullable overlay content.
    val sheetScaffoldBottomContent = remember { mutableStateOf<@Composable ColumnScope.() -> Unit>({}) }
    val showBottomSheetFlag = remember { mutableStateOf(false) }
    // Starts false and is only reset here; it reaches NavGraphContent as a MutableState and comes
    // back as showCarGuide.
    val isDimissed = remember { mutableStateOf(false) }
    val screenSelected = remember { mutableStateOf<MyCarDialogParams?>(null) }
    val container = app.container
    // Seeded with the repository's current value, so the first frame already reflects connectivity
    // before the flow emits.
    val isInternetConnected =
        container.appStateRepository.isInternetConnectedFlow.collectAsState(
            initial = container.appStateRepository.isInternetConnected
        )
    // confirmValueChange vetoes any move to HalfExpanded, even though skipHalfExpanded is false.
    val modalBottomSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = NotHalfExpandedPredicate,
            skipHalfExpanded = false
        )

    // Reruns whenever hideSheetFlag changes. On a hide, the icon and content are cleared after 300
    // ms, while the header is kept until the next show. If the flag turns false again within those
    // 300 ms, the effect is cancelled and the clear is skipped.
    LaunchedEffect(hideSheetFlag.value) {
        isSheetVisible.value = !hideSheetFlag.value
        if (hideSheetFlag.value) {
            delay(300)
            sheetInitialIconResource.value = null
            sheetInitialContent.value = null
        }
    }

    // These closures encapsulate the logic for showing/hiding bottom sheets
    val showCustomSheetLogic: (Int, String, @Composable ColumnScope.() -> Unit) -> Unit =
        { icon, header, screenOverlayParam ->
            hideSheetFlag.value = false
            sheetInitialIconResource.value = icon
            sheetInitialHeader.value = header
            sheetInitialContent.value = screenOverlayParam
            isSheetVisible.value = true
        }

    // The content is stored synchronously, before the launched show() runs, so the sheet opens
    // with the new body.
    val showBottomSheetLogic: (@Composable ColumnScope.() -> Unit) -> Unit = { sheetContent ->
        showBottomSheetFlag.value = true
        sheetScaffoldBottomContent.value = sheetContent
        coroutineScope.launch { modalBottomSheetState.show() }
    }

    // hide() runs asynchronously while the flag clears at once, so sheetOpen turns false before
    // the hide animation finishes.
    val hideBottomSheetLogic = {
        coroutineScope.launch { modalBottomSheetState.hide() }
        showBottomSheetFlag.value = false
    }

    val hideSheetLogic = { hideSheetFlag.value = true }
    // This only resets isDimissed to false; nothing in this function sets it to true.
    val dismissBottomSheetLogic = { isDimissed.value = false }

    ScreenWithBottomMenu(
        visible = isSheetVisible.value,
        appStateRepository = container.appStateRepository,
        textFrameOn = isInternetConnected.value,
        titleRes = sheetInitialIconResource.value,
        subtitle = sheetInitialHeader.value,
        onBack = hideSheetLogic,
        extraNavActions = sheetInitialContent.value,
        bottomSheetState = modalBottomSheetState,
        bottomSheetContent = sheetScaffoldBottomContent.value,
        toHideBottomSheet = hideBottomSheetLogic,
        sheetOpen = showBottomSheetFlag.value,
        showCarGuide = isDimissed.value,
        onDismissMyCarRequest = dismissBottomSheetLogic,
        myCarParams = screenSelected.value,
    ) { contentModifier ->
        NavHost(
            navController = navController,
            startDestination = roues,
            modifier = contentModifier,
            builder = NavGraphContent(
                navigationManager = navigator,
                appState = navController,
                appContainer = container,
                // Pass the necessary logic handlers into the function that builds the graph
                onBack = hideSheetLogic,
                contentBuilder = showCustomSheetLogic,
                contentRenderer = showBottomSheetLogic,
                onClose = hideBottomSheetLogic,
                showBottomSheet = isDimissed,
                selectedCar = screenSelected,
                isBottomSheetVisible = isInternetConnected
            )
        )
    }
}
