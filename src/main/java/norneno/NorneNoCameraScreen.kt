/*
 * Builds a camera screen from CameraX and a Material modal bottom sheet, which needs the
 * experimental-API opt-in above. The PreviewView's factory starts loading the camera provider, and
 * CameraBindingTask runs once that load completes, with the same ImageCapture that the shutter
 * uses. A shutter tap writes a JPEG through that ImageCapture and hands the file to
 * PhotoCaptureCallback. The callback's lambda then, inside the composition's coroutine scope,
 * starts the upload and runs cameraScreenNavigation, which decides between the wizard and the
 * sheet. The sheet's grid is built from the same snapshot of the view model's attachments that its
 * items navigate from.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package norneno

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import app.norneno.NorneNoPhoto
import app.norneno.PhotoUploadState
import app.theme.createTypography
import app.theme.getBodyStyle
import app.ui.theme.ColorPalette
import com.normelio.app.crisp.ui.norneno.NorneNoActivity
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel
import com.normelio.prod.normelio_app_android.R
import java.io.File
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.launch
import zalvaza.CarPosition
import zalvaza.startUpload

/**
 * The condition report's camera for one car position ([imageType], a CarPosition name): the back
 * camera's preview with the position's capture title, a close icon and the shutter. A photo is
 * saved under the view model's output directory and uploaded for that position; then
 * cameraScreenNavigation either opens the wizard (no or every position taken) or toggles the sheet
 * of photo slots, from which the next position is chosen. [isDetailView] is true when one position
 * was picked from the slots (or the wizard) rather than reached from the intro; both take photos
 * the same way.
 */
@Composable
fun NorneNoCameraScreen(
    activity: NorneNoActivity,
    viewModel: NorneNoViewModel,
    navController: NavHostController,
    cameraExecutor: ExecutorService,
    imageCapture: ImageCapture,
    imageType: String,
    isDetailView: Boolean
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Coroutines launched from this scope are cancelled when the screen leaves composition, so a
    // pending upload-and-navigate step stops with it.
    val scope = rememberCoroutineScope()
    // valueOf throws IllegalArgumentException unless imageType matches a CarPosition constant name
    // exactly, including case.
    val step = CarPosition.valueOf(imageType)
    // confirmValueChange is asked before the sheet moves to each proposed value, so
    // NotHalfExpandedPredicate can veto a state change.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = NotHalfExpandedPredicate
    )
    // Each emission of attachmentsState recomposes the screen; the copied list fixes the grid's
    // item count and gives WizardStepItemsLambda the same list it indexes into.
    val photos = viewModel.attachmentsState.collectAsState().value.toList()

    // Straight from the intro the report is created but not loaded: load it once, so uploads carry
    // its submission and report ids and the slots exist.
    LaunchedEffect(Unit) {
        // The Unit key keeps this from rerunning on recomposition. A fresh composition runs it
        // again, but the null check then skips an already loaded report.
        if (viewModel.reportState.submissionId == null) viewModel.fetchNorneNo()
    }

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetBackgroundColor = ColorPalette.background,
        sheetContent = {
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.padding(12.dp).systemBarsPadding()
            ) {
                // The header spans all three columns, and the photo slots fill the rows below it.
                item(span = FullSpanItemLambda.instance) { YourUploadsSection() }
                items(photos.size, itemContent = WizardStepItemsLambda(viewModel, photos, navController, scope, sheetState).instance)
            }
        }
    ) {
        Box(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
            // The factory runs only once, when the view is first created. With NoOpHandler as
            // update, recompositions never rebind the camera.
            AndroidView(
                factory = { viewContext ->
                    PreviewView(viewContext).also { previewView ->
                        val preview = Preview.Builder().build()
                        // The preview sends its frames to this view's surface, and
                        // CameraBindingTask receives the same Preview.
                        preview.setSurfaceProvider(previewView.surfaceProvider)
                        val cameraFuture = ProcessCameraProvider.getInstance(viewContext)
                        // The listener runs on the main executor only after the provider future
                        // completes, so binding never blocks the composable.
                        cameraFuture.addListener(
                            CameraBindingTask(cameraFuture, CameraSelector.DEFAULT_BACK_CAMERA, lifecycleOwner, preview, imageCapture),
                            ContextCompat.getMainExecutor(viewContext)
                        )
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = NoOpHandler
            )
            Column(modifier = Modifier.systemBarsPadding().padding(16.dp)) {
                Image(
                    painter = painterResource(R.drawable.ic_close_24px),
                    contentDescription = null,
                    modifier = Modifier.padding(6.dp).clickable(onClick = CloseActivityLambda(activity))
                )
                // The title appears only when attachmentIndexes is non-null and has an entry for
                // this position. Its value is used as a string resource id.
                viewModel.attachmentIndexes?.get(step)?.let {
                    Text(
                        text = stringResource(it),
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                        style = getBodyStyle(createTypography())
                    )
                }
            }
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .systemBarsPadding()
                    .padding(bottom = 32.dp)
                    .size(72.dp)
                    .clickable {
                        // The name is the position's name plus the capture time in milliseconds,
                        // so a retake of the same position gets a new file instead of overwriting
                        // the old one.
                        val file = File(viewModel.outputDirectory, "${step.name}_${System.currentTimeMillis()}.jpg")
                        // cameraExecutor runs the capture callback; scope.launch then carries the
                        // follow-up into the composition's coroutine scope.
                        imageCapture.takePicture(
                            ImageCapture.OutputFileOptions.Builder(file).build(),
                            cameraExecutor,
                            PhotoCaptureCallback(CameraErrorLogger, file) {
                                scope.launch {
                                    // A new photo starts in the CAPTURED state with no remote
                                    // data. Navigation runs only after startUpload returns, so the
                                    // slots already include it.
                                    viewModel.startUpload(NorneNoPhoto(step, file, null, PhotoUploadState.CAPTURED, null))
                                    cameraScreenNavigation(sheetState, navController, viewModel)
                                }
                            }
                        )
                    }
            ) {
                // CanvasDrawer paints the shutter's look across the whole 72 dp clickable box.
                Canvas(modifier = Modifier.fillMaxSize(), onDraw = CanvasDrawer)
            }
        }
    }
}
