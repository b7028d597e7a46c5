/*
 * Draws one photo slot as a clickable tile whose look follows the photo's upload state. An empty
 * slot shows a plus icon and an optional label. Any other slot shows the image dimmed, topped by a
 * spinner while uploading or by an error or checkmark icon. Taps go to PhotoClickAction, which
 * gets a state holder seeded from the same photo, so the drawing and the click handling agree on
 * which photo the slot holds.
 */
package norneno

import app.norneno.NorneNoPhoto
import app.norneno.PhotoUploadState
import app.theme.LabelTextColor
import app.theme.createTypography
import app.theme.getOverlineStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.normelio.app.crisp.ui.norneno.viewmodel.NorneNoViewModel
import com.normelio.prod.normelio_app_android.R
import kotlinx.coroutines.CoroutineScope

/**
 * photoCount may be null, in which case an empty slot shows only the plus icon.
 */
class PhotoSlotContent(
    private val photo: NorneNoPhoto,
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val photoSource: ModalBottomSheetState,
    private val viewModel: NorneNoViewModel,
    private val photoCount: Int?,
) {
    @Composable
    operator fun invoke() {
        // remember is keyed on photo, so photoState follows
        // later photo values. The click handler reads photoState, while the drawing below reads
        // photo.
        val photoState = remember(photo) { mutableStateOf(photo) }

        // The whole tile is clickable, empty slots included. An EMPTY photo is not FAILED, so
        // tapping it pops back and opens the camera route. The Box sets no size of its own, so its
        // size comes from the caller's constraints and its children.
        Box(
            modifier = Modifier.clickable(
                onClick = PhotoClickAction(
                    photo,
                    scope,
                    navController,
                    photoSource,
                    viewModel,
                    photoState
                )
            ),
            contentAlignment = Alignment.TopStart
        ) {

                // An empty slot draws only the centred 24 dp plus icon and, at the bottom, the
                // optional label.
                if (photo.state == PhotoUploadState.EMPTY) {
                    Image(
                        painter = painterResource(R.drawable.plus_rounded),
                        contentDescription = null,
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp)
                            .align(Alignment.Center),
                        contentScale = ContentScale.Inside,
                    )
                    // photoCount is a string resource id for the slot label
                    photoCount?.let { 
                        // stringResource is itself composable, so the id is resolved against the
                        // current configuration on each recomposition.
                        val count = stringResource(it)
                        Text(
                            text = count,
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .align(Alignment.BottomCenter),
                            color = LabelTextColor,
                            style = getOverlineStyle(createTypography())
                        )
                    }
                } else {
                    // The local file is used when present, and imageUri only when file is null.
                    // The image is cropped to fill the tile, fades in over 100 ms and is drawn at
                    // 60% opacity beneath the centred overlay.
                    Image(
                        painter = rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .data(photo.file ?: photo.imageUri)
                                .crossfade(100)
                                .build()
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(0.6f),
                        contentScale = ContentScale.Crop,
                    )

                    // While the photo uploads, a white 24 dp spinner takes the place of the status
                    // icon.
                    if (photo.state == PhotoUploadState.UPLOADING) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.Center),
                            color = Color.White,
                            strokeWidth = 3.dp
                        )
                    } else {
                        // FAILED shows the error icon, and every other state that is neither empty
                        // nor uploading shows the checkmark.
                        Image(
                            painter = painterResource(
                                if (photo.state == PhotoUploadState.FAILED) R.drawable.ic_state_error else R.drawable.outline_circle_checkmark
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.Center),
                            contentScale = ContentScale.Inside,
                        )
                    }
                }

        }
    }
}
