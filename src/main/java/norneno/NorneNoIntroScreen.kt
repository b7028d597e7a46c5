/*
 * Shows an intro screen that leads to taking photos with the camera, and reacts to the view
 * model's submit state. NorneNoIntroScreen collects loadState. A Created state removes this screen
 * and opens the camera route for the front image. An Error state shows a modal error sheet, and
 * that sheet shares modalSheetState with the retry and close handlers. The action button checks
 * the CAMERA permission and opens the camera only once it is granted. NorneNoErrorSheet fills in
 * the sheet's fixed button labels.
 */
package norneno

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel
import com.normelio.prod.normelio_app_android.R
import kotlinx.coroutines.launch
import app.drawer.ActionButton
import app.ui.theme.ColorPalette
import app.ui.theme.AppTypography.createTypography
import app.ui.theme.AppTypography.bodyText as getBodyStyle
import app.ui.theme.AppTypography.headlineText as getHeadlineStyle
import androidx.compose.foundation.layout.systemBarsPadding
import app.drawer.ErrorBottomSheet
import app.drawer.ErrorBottomSheetModel
import zalvaza.SubmitState
import zalvaza.createNorneNo

/**
 * navController is used only for the Created transition. onNavigateToCamera is reached from the
 * button, or from the permission callback after the user grants access.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NorneNoIntroScreen(
    norneNoViewModel: NorneNoViewModel,
    navController: NavController,
    onNavigateToCamera: () -> Unit,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    // The launcher is remembered during composition so the result callback survives recomposition.
    // A denial does nothing, so the user stays on this screen.
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                onNavigateToCamera()
            }
        }
    val scope = rememberCoroutineScope()
    // Rejecting HalfExpanded means the sheet only moves between Hidden and fully Expanded.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    val loadingState by norneNoViewModel.loadState.collectAsState()

    // With the Unit key, each effect runs once while its branch stays composed. If the state
    // leaves and re-enters Created or Error, the effect enters composition again and runs again.
    if (loadingState is SubmitState.Created) {
        LaunchedEffect(Unit) {
            // Popping first removes the intro screen, so Back from the camera does not return
            // here. For example, the template becomes "camera/imageType=FRONT/isDetailView=false".
            navController.popBackStack()
            navController.navigate(
                "camera/imageType={imageType}/isDetailView={isDetailView}"
                    .replace("{imageType}", "FRONT")
                    .replace("{isDetailView}", false.toString())
            )
        }
    } else if (loadingState is SubmitState.Error) {
        // show runs in the screen's remembered scope rather than the effect's own coroutine. The
        // animation is therefore not cancelled when the state leaves Error and this effect leaves
        // composition.
        LaunchedEffect(Unit) {
            scope.launch {
                modalSheetState.show()
            }
        }
    }
    // BottomCenter alignment applies to the Box's single child column. That column holds the close
    // icon, the centred content and the button.
    Box(
        modifier = Modifier.background(ColorPalette.background),
        contentAlignment = Alignment.BottomCenter
    ) {
        // systemBarsPadding keeps the close icon and the bottom button clear of the status and
        // navigation bars.
        Column(Modifier.systemBarsPadding()) {
            Image(
                painter =
                painterResource(
                    id = R.drawable.ic_close_24px
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(22.dp)
                    .clickable {
                        onClose()
                    },
                alignment = Alignment.TopStart
            )
            // weight(1f) gives this column all the height left between the close icon and the
            // button, which keeps the button at the bottom.
            Column(
                Modifier
                    .fillMaxSize()
                    .weight(1f),
                verticalArrangement =
                Arrangement.Center,
                horizontalAlignment =
                Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.car_norneno_intro),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentScale = ContentScale.Fit,
                )
                // When isDirty is true, both title and description use the end-booking strings;
                // otherwise they use the start-booking strings.
                val menuList = norneNoViewModel.isDirty
                val startEndBookingIntroDescription = if (menuList) {
                    R.string.condition_report_end_booking_intro_description

                } else {
                    R.string.condition_report_start_booking_intro_description
                }
                val startEndBookingIntroTitle = stringResource(
                    if (menuList) R.string.condition_report_end_booking_intro_title else R.string.condition_report_start_booking_intro_title
                )

                Text(
                    text = startEndBookingIntroTitle,
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp,
                            top = 90.dp
                        ),
                    textAlign = TextAlign.Left,
                    style = getHeadlineStyle(
                        createTypography()
                    )
                )
                Text(
                    text = stringResource(id = startEndBookingIntroDescription),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                    textAlign = TextAlign.Left,
                    style = getBodyStyle(
                        createTypography()
                    )
                )
            }
            // The spinner shows only while the state is LoadingState. The permission is checked on
            // every tap, because it can be granted or revoked between taps.
            ActionButton(
                textId = R.string.condition_report_intro_button,
                modifier = Modifier.padding(horizontal = 16.dp),
                loading = loadingState is SubmitState.LoadingState,
                onClick = {
                    if ((ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.CAMERA
                        )) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        onNavigateToCamera()
                    } else {
                        requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            )
            // Keeps a 16dp gap below the button.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
    // The sheet is composed outside the Box but driven by the same modalSheetState that the Error
    // effect shows. Its title and subtitle are always the start-report error strings.
    NorneNoErrorSheet(
        modalSheetState,
        primaryAction = {
            scope.launch {
                // hide runs only after createNorneNo returns, within the same coroutine. A new
                // Error state can then show the sheet again through the effect above.
                norneNoViewModel.createNorneNo()
                modalSheetState.hide()
            }
        },
        secondaryAction = {
            scope.launch {
                modalSheetState.hide()
            }
        },
        titleTextId = R.string.condition_report_start_report_error_sheet_title,
        subtitleTextId = R.string.condition_report_start_report_error_sheet_subtitle
    )
}

/**
 * Lets callers supply only the texts and actions. The try-again and close labels are fixed here.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NorneNoErrorSheet(
    modalSheetState: ModalBottomSheetState,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    titleTextId: Int,
    subtitleTextId: Int
) {
    // primaryAction is wired to retry and secondaryAction to close, matching the order of the
    // button labels.
    ErrorBottomSheet(
        model = ErrorBottomSheetModel(
            errorTitleTextId = titleTextId,
            errorSubtitleTextId = subtitleTextId,
            primaryButtonTextId = R.string.generic_try_again,
            secondaryButtonTextId = R.string.generic_close
        ),
        modalSheetState = modalSheetState,
        retryAction = primaryAction,
        closeAction = secondaryAction
    )
}
