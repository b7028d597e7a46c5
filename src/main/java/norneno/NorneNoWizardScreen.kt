/*
 * Builds a photo-report screen in Jetpack Compose; the file-level opt-in covers the experimental
 * Material bottom-sheet API used throughout. ShowUi collects the view model's step, load and
 * attachment flows. It turns them into navigation and bottom-sheet changes, then hands the
 * collected photos to NorneNoContent, which draws a header, a one-column grid of photo cards and
 * an action button. Three ModalBottomSheetStates are created in ShowUi and shared: one for
 * close-step errors, one for load errors, and one for per-photo upload errors that is passed down
 * to every card. Most sheet actions hide their sheet inside a coroutine before calling the view
 * model, so the follow-up runs after the hide finishes.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package norneno

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.drawer.ActionButton
import app.drawer.ErrorBottomSheet
import app.drawer.ErrorBottomSheetModel
import app.theme.AppColors
import app.ui.theme.ColorPalette
import androidx.compose.foundation.layout.systemBarsPadding
import theme.appTypography
import theme.bodyStyle
import theme.labelStyle
import theme.overlineStyle
import theme.subtitleStyle
import theme.titleStyle
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel
import com.normelio.prod.normelio_app_android.R
import zalvaza.ReportStep
import zalvaza.SubmitState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.norneno.NorneNoPhoto
import app.norneno.PhotoUploadState

/**
 * Holds no state of its own and forwards both arguments to ShowUi, where all flow collection and
 * effects live.
 */
@Composable
fun NorneNoScreen(
    viewModel: NorneNoViewModel,
    navController: NavController,
) {

    ShowUi(viewModel, navController)
}

/**
 * Adapts ErrorBottomSheet to this screen: only the title and subtitle vary per caller, while the
 * buttons always read try again and close, with primaryAction wired to retry and secondaryAction
 * to close.
 */
@Composable
fun ErrorSheet(
    modalSheetState: ModalBottomSheetState,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    sheetTitle: Int,
    sheetSubTitle: Int,
) {
    ErrorBottomSheet(
        model = ErrorBottomSheetModel(
            errorTitleTextId = sheetTitle,
            errorSubtitleTextId = sheetSubTitle,
            primaryButtonTextId = R.string.generic_try_again,
            secondaryButtonTextId = R.string.generic_close
        ),
        modalSheetState = modalSheetState,
        retryAction = primaryAction,
        closeAction = secondaryAction
    )
}

/**
 * A single heading text with fixed padding; it takes no parameters, so its content comes only from
 * the string resource.
 */
@Composable
fun YourUploadsSection() {
    Column {
        Text(
            text = stringResource(R.string.condition_report_your_uploads),
            modifier = Modifier.padding(start = 4.dp, end = 4.dp, bottom = 8.dp),
            color = AppColors.Color23,
            style = appTypography.bodyStyle
        )
    }
}


/**
 * Grid heading: two texts in one row, both aligned to the bottom so the smaller overline text
 * shares the label's bottom edge, followed by the optional-photos caption.
 */
@Composable
fun OptionalPhotosSection() {
    Column {
        Row(modifier = Modifier.padding(top = 32.dp, bottom = 8.dp)) {
            Text(
                text = "02",
                modifier = Modifier.align(Alignment.Bottom),
                color = ColorPalette.Color25,
                style = appTypography.labelStyle
            )
            Text(
                text = "/02",
                modifier = Modifier
                    .padding(2.dp)
                    .align(Alignment.Bottom),
                color = ColorPalette.Color28,
                style = appTypography.overlineStyle
            )
        }
        Text(
            text = stringResource(R.string.condition_report_optional_photos),
            modifier = Modifier.padding(bottom = 8.dp),
            color = AppColors.Color23,
            style = appTypography.bodyStyle
        )
    }
}

/**
 * Lays out everything except the sheets. The list and step arrive already collected by ShowUi, but
 * reportState and isDirty are read straight from the model whenever this recomposes.
 */
@Composable
fun NorneNoContent(
    list: List<NorneNoPhoto>,
    model: NorneNoViewModel,
    navController: NavController,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    step: ReportStep?
) {
    Box {
        Column(
            modifier = Modifier
                .systemBarsPadding()
                .fillMaxSize()
        ) {
            Box(modifier = Modifier.padding(16.dp)) {
                val activity = LocalContext.current as? Activity

                Image(
                    painterResource(R.drawable.ic_close_24px),
                    null,
                    modifier = Modifier
                        .padding(6.dp)
                        .clickable {
                            // popBackStack returns false when there is nothing to pop, so the
                            // screen falls back to finishing the activity; the safe call skips
                            // that when the context is not an Activity.
                            if (!navController.popBackStack()) activity?.finish()
                        },
                    alignment = Alignment.CenterStart
                )
                Text(
                    text = stringResource(R.string.condition_report_title),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth(),
                    color = AppColors.Color23,
                    textAlign = TextAlign.Center,
                    style = appTypography.titleStyle
                )
            }

            Column {
                // With GridCells.Fixed(1), maxLineSpan is 1, so the heading item and every card
                // each fill a full row.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(1),
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
                ) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        OptionalPhotosSection()
                    }
                    // One card per photo in list order; the lambda receives the position and
                    // passes the photo at that position as index, while attachmentMeta is always
                    // null here.
                    items(list.size) {
                        PhotoPreviewCard(
                            attachmentMeta = null,
                            index = list[it],
                            navController = navController,
                            scope = scope,
                            sheetState = sheetState,
                            model = model
                        )
                    }
                }
                // The weighted spacer takes whatever height is left after the grid is measured,
                // pushing the action button toward the bottom edge.
                Spacer(modifier = Modifier.weight(1f))

                // The button is enabled only when every attachment in reportState is UPLOADED;
                // with no attachments, any returns false and the button stays enabled. Example:
                // two attachments, one UPLOADED and one in any other state, give anyPending true
                // and a disabled button.
                val anyPending = model.reportState.attachments.any { it.state != PhotoUploadState.UPLOADED }
                // isDirty picks between the end and start labels, the same condition that picks
                // the close-step error sheet texts in ShowUi; the spinner shows only while the
                // step is LoadingStep.
                ActionButton(
                    textId = if (model.isDirty) R.string.condition_report_end_booking
                    else R.string.condition_report_start_booking,
                    modifier = Modifier.padding(16.dp),
                    enabled = !anyPending,
                    loading = step is ReportStep.LoadingStep,
                    onClick = { model.closeNorneNo() }
                )
            }
        }
    }
}

/**
 * Coordinates the screen: reacts to uiState and loadState with navigation, fetching and sheet
 * changes, then composes the content followed by the three sheets.
 */
@Composable
fun ShowUi(
    viewModel: NorneNoViewModel,
    navController: NavController
) {
    // Coroutines launched in this remembered scope are not cancelled when the LaunchedEffect that
    // started them leaves composition, so sheet animations can finish after the step changes.
    val scope = rememberCoroutineScope()
    val stepState = viewModel.uiState.collectAsState()
    // Backs the upload-error sheet shown from the cards; rejecting HalfExpanded leaves it moving
    // only between Hidden and Expanded.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    // Backs the close-step error sheet below, with the same HalfExpanded rule; its retry hides the
    // sheet and then calls closeNorneNo again, and its texts follow isDirty like the action
    // button.
    val errorSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    // Backs the load-error sheet; its callback returns false for every target value, whereas the
    // two states above reject only HalfExpanded.
    val uploadErrorSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { false }
    )
    if (stepState.value is ReportStep.ReviewStep){
        // The step is set to CompleteStep first, so the next recomposition leaves this branch
        // instead of launching again; the current entry is then popped and confirmation is pushed
        // in its place.
        LaunchedEffect(Unit) {
            viewModel.uiState.value = ReportStep.CompleteStep
            navController.popBackStack()
            navController.navigate("confirmation")
        }
    }

    if (stepState.value is ReportStep.ErrorStep) {
        // Keyed on the step value, so the effect reruns only when a different ErrorStep arrives,
        // and each run toggles the sheet. Example: the first error shows the sheet, and a second
        // distinct error while it is still visible hides it.
        LaunchedEffect(stepState.value) {
            scope.launch {
                if (errorSheetState.isVisible) errorSheetState.hide() else errorSheetState.show()
            }
        }
    }
    // collectAsState starts from IdleState, so the first composition always takes the idle branch
    // before loadState emits anything.
    when (viewModel.loadState.collectAsState(SubmitState.IdleState).value) {
        is SubmitState.IdleState -> {
            // Called directly during composition, so it runs on each recomposition of ShowUi while
            // loadState stays idle, not just once.
            viewModel.fetchNorneNo()
        }

        is SubmitState.Error -> LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) runs once each time the Error branch enters composition,
            // showing the load-error sheet.
            scope.launch { uploadErrorSheetState.show() }
        }
        is SubmitState.Updated -> {
            // Entering Updated hides the load-error sheet only if it is visible, so an update with
            // no earlier error changes nothing.
            LaunchedEffect(Unit) {
                scope.launch {
                    if (uploadErrorSheetState.isVisible) uploadErrorSheetState.hide()
                }
            }
        }

        else -> {}
    }
    // toList gives the content a List of the collected attachments, which the grid indexes by
    // position.
    NorneNoContent(
        list = viewModel.attachmentsState.collectAsState().value.toList(),
        model = viewModel,
        navController = navController,
        scope = scope,
        sheetState = modalSheetState,
        step = stepState.value
    )
    // Error bottom sheets
    ErrorSheet(
        errorSheetState,
        { scope.launch { errorSheetState.hide(); viewModel.closeNorneNo() } },
        { scope.launch { errorSheetState.hide() } },
        sheetTitle = if (viewModel.isDirty) R.string.condition_report_end_booking_error_sheet_title else R.string.condition_report_start_booking_error_sheet_title,
        sheetSubTitle = if (viewModel.isDirty) R.string.condition_report_end_booking_error_sheet_subtitle else R.string.condition_report_start_booking_error_sheet_subtitle
    )
    // Used only by the load-error sheet's close action; when the context is not an Activity it is
    // null, and close then only hides the sheet.
    val activity = LocalContext.current as? Activity
    // Load-error sheet: hide is a suspend call, so fetchNorneNo or finish runs only after the hide
    // completes; retry requests the report again, and close ends the activity.
    ErrorSheet(
        uploadErrorSheetState,
        { scope.launch { uploadErrorSheetState.hide(); viewModel.fetchNorneNo() } },
        { scope.launch { uploadErrorSheetState.hide(); activity?.finish() } },
        sheetTitle = R.string.condition_report_fetch_report_error_sheet_title,
        sheetSubTitle = R.string.condition_report_fetch_report_error_sheet_subtitle
    )

    // Upload error bottom sheet
    UploadErrorSheet(
        modalSheetState,
        {
            // With no selected attachment nothing is retried, but the sheet is still hidden below;
            // copy keeps every other field of the selection and replaces only file.
            viewModel.selectedAttachment?.let {
                // The retried photo carries the file queued under its position. If nothing is
                // queued there, the map lookup yields null for the file.
                val attachmentMeta: NorneNoPhoto = it.copy(file = viewModel.uploadQueue[it.step])
                viewModel.retryUpload(attachmentMeta)
            }

            // This hide is launched after retryUpload has been called, whereas the view-photo
            // action hides first and calls showSelectedPhoto only once the hide completes.
            scope.launch {
                modalSheetState.hide()
            }
        },
        { scope.launch { modalSheetState.hide(); viewModel.showSelectedPhoto(navController) } },
        { scope.launch { modalSheetState.hide() } }
    )

}

/**
 * Sheet with three actions: a joined pair of buttons for upload again and view photo, then a
 * separate close button. The empty trailing content lambda means the layout wraps no screen
 * content of its own.
 */
@Composable
fun UploadErrorSheet(
    sheetState: ModalBottomSheetState,
    uploadAgainAction: () -> Unit,
    viewPhotoAction: () -> Unit,
    closeAction: () -> Unit
) {
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetElevation = 0.dp,
        scrimColor = ColorPalette.Color10,
        sheetContent = {
            Column(
                modifier = Modifier
                    .background(ColorPalette.surface)
                    .systemBarsPadding()
                    .padding(
                        start = 24.dp,
                        top = 32.dp,
                        end = 24.dp
                    )
            ) {
                Image(
                    painterResource(R.drawable.ic_state_error),
                    null,
                    modifier = Modifier.size(32.dp),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = stringResource(R.string.condition_report_upload_error_sheet_title),
                    modifier = Modifier.padding(top = 16.dp),
                    style = appTypography.bodyStyle
                )

                Text(
                    text = stringResource(R.string.condition_report_start_report_error_sheet_subtitle),
                    modifier = Modifier.padding(top = 8.dp),
                    style = appTypography.subtitleStyle
                )

                // The upper half of the joined pair has only its top corners rounded, matching the
                // bottom-rounded corners of the next row.
                Row(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .height(56.dp)
                        .fillMaxWidth()
                        .background(
                            ColorPalette.buttonBackground,
                            RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                        )
                        .clickable { uploadAgainAction() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painterResource(R.drawable.warning_retry_alert),
                        null,
                        modifier = Modifier
                            .padding(start = 18.dp)
                            .size(24.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = stringResource(R.string.condition_report_upload_error_sheet_cta_upload_again),
                        modifier = Modifier.padding(start = 18.dp),
                        style = appTypography.subtitleStyle
                    )
                }

                // height comes before padding, so the 1dp top padding sits inside the 56dp: the
                // shaded, clickable area is 55dp, and a 1dp gap separates it from the row above.
                Row(
                    modifier = Modifier
                        .height(56.dp)
                        .padding(top = 1.dp)
                        .fillMaxWidth()
                        .background(
                            ColorPalette.buttonBackground,
                            RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp)
                        )
                        .clickable { viewPhotoAction() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painterResource(R.drawable.photo_image),
                        null,
                        modifier = Modifier
                            .padding(start = 18.dp)
                            .size(24.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = stringResource(R.string.condition_report_upload_error_sheet_cta_view_photo),
                        modifier = Modifier.padding(start = 18.dp),
                        style = appTypography.subtitleStyle
                    )
                }

                // Here padding comes before height, so the 24dp above and below are added outside
                // the 56dp button.
                Box(
                    modifier = Modifier
                        .padding(vertical = 24.dp)
                        .height(56.dp)
                        .fillMaxWidth()
                        .background(ColorPalette.buttonBackground, RoundedCornerShape(8.dp))
                        .clickable { closeAction() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.generic_close),
                        textAlign = TextAlign.Center,
                        style = appTypography.subtitleStyle
                    )
                }
            }
        }
    ) { }
}


/**
 * A rounded card of fixed height whose content comes from PhotoSlotContent, whose result is
 * invoked at once; every parameter is forwarded unchanged, and attachmentMeta defaults to null.
 */
@Composable
fun PhotoPreviewCard(
    attachmentMeta: Int? = null,
    index: NorneNoPhoto,
    navController: NavController,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    model: NorneNoViewModel
) {
    Card(
        modifier = Modifier
            .padding(4.dp)
            .height(152.dp)
            .clip(RoundedCornerShape(8.dp)),
        backgroundColor = ColorPalette.surface
    ) {
        // The slot itself: the position's label or its photo with the upload state.
        PhotoSlotContent(index, scope, navController, sheetState, model, attachmentMeta)()
    }
}
