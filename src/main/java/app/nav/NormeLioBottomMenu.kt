/*
 * Hosts a screen's content together with a slide-up menu panel, a modal bottom sheet and a strip
 * of color behind the bottom controls. All motion comes from one Animatable offset in pixels,
 * where 0 means the menu is fully open and the measured screen height means it is fully closed.
 * Changes to visible, finger drags and drag ends drive that offset, either by snapping it or by
 * setting pendingOpenSteps, which starts a spring animation. The content, the backdrop, the menu
 * column and the filler strip all read the same offset for their scale, position, corner radius
 * and color. Back presses close the sheet while it shows and call onBack while the menu is
 * composed.
 */
package app.nav

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import androidx.core.graphics.ColorUtils

import com.normelio.app.crisp.data.IAppStateRepository
import com.normelio.prod.normelio_app_android.R

import kotlinx.coroutines.delay

import app.car.model.MyCarDialogParams
import app.carinfo.ConfirmationDialog

import theme.appTypography
import theme.backdropColor
import theme.backgroundBase
import theme.menuSubtitle
import theme.menuTitle
import theme.menuTitleCompact
import theme.SubtitleColor
import theme.surfaceDark

/**
 * Composes the menu only while menuIsVisible is true; hiding is delayed so the close animation can
 * finish first. Heights from the repository are in pixels and are divided by the display density
 * before use as dp.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScreenWithBottomMenu(
    visible: Boolean,
    appStateRepository: IAppStateRepository,
    textFrameOn: Boolean?,
    @StringRes titleRes: Int? = null,
    subtitle: String? = null,
    onBack: () -> Unit = {},
    extraNavActions: (@Composable ColumnScope.() -> Unit)? = null,
    bottomSheetState: ModalBottomSheetState,
    bottomSheetContent: @Composable ColumnScope.() -> Unit,
    toHideBottomSheet: () -> Unit,
    sheetOpen: Boolean,
    showCarGuide: Boolean,
    onDismissMyCarRequest: () -> Unit,
    myCarParams: MyCarDialogParams?,
    content: @Composable (Modifier) -> Unit
) {
    // The outer box stacks the padded screen area and the bottom strip; the strip is aligned to
    // the bottom and takes the space that the inner padding leaves free.
    Box(Modifier.fillMaxSize()) {
        var sheetElevation by remember { mutableStateOf(0.dp) }
        var screenHeight by remember { mutableStateOf(0f) }
        val view = LocalView.current
        val resources = view.context.resources
        // The density is read once on first composition and kept for the life of this composable.
        val density by remember { mutableStateOf(resources.displayMetrics.density) }
        var containerColor by remember { mutableStateOf(backgroundBase) }
        var bottomMenuHeight by remember { mutableStateOf(appStateRepository.bottomMenuHeight) }
        var bottomControlsHeight by remember {
            mutableStateOf(
                appStateRepository.bottomNavControlsHeight
            )
        }
        // The 50 ms delay lets fast changes to the height or textFrameOn cancel this effect before
        // it writes. The text frame height is added only when textFrameOn is exactly false; null
        // and true add nothing.
        LaunchedEffect(appStateRepository.bottomMenuHeight, textFrameOn) {
            delay(50)
            bottomMenuHeight = appStateRepository.bottomMenuHeight + (if (textFrameOn == false)
                resources.getDimensionPixelOffset(R.dimen.text_frame_height)
            else 0)
        }
        LaunchedEffect(appStateRepository.bottomNavControlsHeight) {
            bottomControlsHeight = appStateRepository.bottomNavControlsHeight
        }
        val bottomControlsHeightDp = bottomControlsHeight / density
        // The measured height, in pixels, becomes the closed position of the menu, and all scale
        // and color fractions are relative to it. It stays 0 until the first measure.
        Box(
            Modifier
                .fillMaxSize()
                .padding(bottom = bottomControlsHeightDp.dp)
                .onSizeChanged { screenHeight = it.height.toFloat() }
        ) {
            if (bottomSheetState.isVisible) {
                BackHandler {
                    toHideBottomSheet()
                }
            }
            var sheetDragOffset by remember { mutableStateOf(0f) }
            var menuIsVisible by remember { mutableStateOf(false) }
            // Starts at 3000 px so the panel is off-screen until the visible effect snaps it to
            // the measured height.
            val animatableOffset = remember { Animatable(3000f) }
            if (menuIsVisible) {
                val offsetValue = animatableOffset.value
                val height = screenHeight
                // Threshold is 6% of the screen height, in dp. Below it the corner radius is
                // ((offsetDp / threshold / 12) + 1) * 8, at least 8, which gives 8 when fully open
                // and about 8.7 near the threshold; at or past it the radius is 20.
                val threshold = 0.06f * height / density
                val offsetDp = offsetValue / density
                val cornerRadius = offsetDp.takeIf { it < threshold }
                    ?.let { ((it / threshold / 12f + 1f) * 8f).coerceAtLeast(8f) } ?: 20f
                // When 0 <= offsetDp < threshold the backdrop moves from -8 dp toward -7.2 dp;
                // when the menu is dragged above open it moves up with it (offsetDp - 8);
                // otherwise it stays at -8 dp.
                val backdropOffset = offsetDp.takeIf { it < threshold && it >= 0f }
                    ?.let { (it * 0.1f / threshold - 1f) * 8f }
                    ?: offsetDp.takeIf { it < 0f }?.minus(8f) ?: -8f
                // Backdrop fades from the backdrop color to white while the menu slides down
                Box(
                    Modifier
                        .fillMaxSize()
                        .scale(if (offsetValue <= 0f) 0.94f else if (offsetValue < height / 5f) offsetValue / height / 3f + 0.94f else 1f)
                        .offset(y = backdropOffset.dp)
                        .background(
                            Color(
                                ColorUtils.blendARGB(
                                    backdropColor.toArgb(),
                                    Color.White.toArgb(),
                                    (offsetValue / height * 3f).coerceIn(0f, 1f)
                                )
                            ),
                            RoundedCornerShape(cornerRadius.dp, cornerRadius.dp, 0.dp, 0.dp)
                        )
                )
            }

            // Scale is 0.94 when open or pulled above, grows by offset/height/3 in the first fifth
            // of the screen, and is 1 beyond it. For example, with 2000 px height and a 200 px
            // offset, 200/2000/3 + 0.94 ≈ 0.973. The zero-height guard keeps the scale at 1 before
            // the first measure.
            val contentOffset = animatableOffset.value
            val contentOffsetDp = contentOffset / density
            val contentHeight = screenHeight
            val verticalOffsetScale = if (contentHeight == 0f) 1f
            else if (contentOffset <= 0f) 0.94f
            else if (contentOffset < contentHeight / 5f) contentOffset / contentHeight / 3f + 0.94f
            else 1f
            // The scale is capped at 1 here, because at one fifth of the height the formula
            // reaches about 1.007. The content moves only when the menu is pulled above its open
            // position, up to 50 px.
            content(
                Modifier
                    .padding(top = 4.dp, bottom = (bottomMenuHeight / density).dp)
                    .scale(verticalOffsetScale.coerceAtMost(1f))
                    .offset(y = (contentOffsetDp.takeIf { it < 0f } ?: 0f).dp)
            )
            if (showCarGuide) {
                ConfirmationDialog(
                    onDismissRequest = onDismissMyCarRequest,
                    model = myCarParams
                )
            }
            // The sheet layout is composed only while it is requested or still visible, so it
            // stays in place during its hide animation. It has empty content and only overlays the
            // sheet and the black scrim at 60% alpha.
            if (sheetOpen || bottomSheetState.isVisible) {
                ModalBottomSheetLayout(
                    sheetContent = bottomSheetContent,
                    modifier = Modifier.fillMaxSize(),
                    sheetState = bottomSheetState,
                    sheetShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
                    sheetElevation = sheetElevation,
                    sheetBackgroundColor = surfaceDark,
                    sheetContentColor = Color.White,
                    scrimColor = ModalBottomSheetDefaults.scrimColor.copy(alpha = 0.6f, red = 0f, green = 0f, blue = 0f),
                    content = {}
                )
            }
            var isDraggingUp by remember {
                mutableStateOf(false)
            }
            // Each new request moves the count further in the same direction (-1, -2, ... or 1, 2,
            // ...), so the effect key changes every time. That restarts the animation even when
            // the direction repeats, and any animation still running is cancelled.
            var pendingOpenSteps by remember { mutableStateOf(0) }
            var isDragging by remember {
                mutableStateOf(false)
            }
            // The coroutine below reads visible after a suspending animation, so it needs the
            // latest value and not the one captured at launch.
            val currentVisible by rememberUpdatedState(visible)
            // Positive steps slide the menu out of the screen, negative steps bring it back
            LaunchedEffect(pendingOpenSteps) {
                // Resetting to 0 at the end relaunches this effect, and this guard makes that
                // relaunch do nothing.
                if (pendingOpenSteps == 0) return@LaunchedEffect
                val closing = pendingOpenSteps > 0
                val target = if (closing) screenHeight else 0f
                // A negative velocity means an upward drag; it gives the spring its starting
                // direction. The damping ratio of 1 stops it without bounce.
                val initialVelocity = if (isDraggingUp) -100f else 100f
                animatableOffset.animateTo(
                    target,
                    spring(dampingRatio = 1f, stiffness = 1500f),
                    initialVelocity
                )
                // onBack runs only after the close animation has finished, only for screens
                // with a title, and only while the screen is still shown.
                if (titleRes != null && closing && currentVisible) onBack()
                pendingOpenSteps = 0
            }
            // While a finger is down, the panel follows the drag total directly. Because the total
            // starts at 0, a drag begins from the open position.
            LaunchedEffect(sheetDragOffset) {
                if (isDragging) {
                    animatableOffset.snapTo(sheetDragOffset)
                }
            }
            var darkBackground by remember { mutableStateOf(false) }
            // On show, the panel is placed at the closed position before it is composed, so the
            // open animation starts off-screen. Without titleRes no open or close animation is
            // requested here. On hide, the background turns light after 250 ms and the panel is
            // removed 50 ms later; if visible flips back first, relaunching cancels those delays.
            LaunchedEffect(visible) {
                if (visible) {
                    animatableOffset.snapTo(screenHeight)
                    menuIsVisible = true
                    darkBackground = true
                }
                if (titleRes != null) {
                    pendingOpenSteps = if (visible) -1 else 1
                }
                if (visible) return@LaunchedEffect
                delay(250)
                darkBackground = false
                delay(50)
                menuIsVisible = false
            }
            // A visible sheet also darkens the strip and gives the sheet 4 dp of elevation; a
            // hidden sheet sets both back.
            LaunchedEffect(bottomSheetState.isVisible) {
                darkBackground = bottomSheetState.isVisible
                sheetElevation = if (bottomSheetState.isVisible) 4.dp else 0.dp
            }
            // In edit mode the color effect is skipped, so the strip keeps backgroundBase.
            if (!view.isInEditMode) {
                LaunchedEffect(darkBackground) {
                    containerColor = if (darkBackground) surfaceDark else backgroundBase
                }
            }
            if (menuIsVisible) {
                BackHandler {
                    onBack()
                }
                // This 100 dp surface-colored block stays in place during the first 100 dp of
                // slide, then moves down by the excess; it fills the bottom edge behind the panel.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(100.dp)
                        .offset(y = ((animatableOffset.value / density).takeIf { it > 100f }?.minus(100f) ?: 0f).dp)
                        .background(surfaceDark)
                        .align(Alignment.BottomCenter)
                )
                // The panel is offset by the animated pixel value converted to dp. It sits 24 dp
                // below the top when open, and its drag handler feeds both the snap effect and
                // pendingOpenSteps.
                Column(
                    Modifier
                        .padding(top = 24.dp)
                        .offset(y = (animatableOffset.value / density).dp)
                        .fillMaxHeight()
                        .background(surfaceDark, RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
                        .pointerInput(Unit) {
                            // Drag state is kept in composition state, so the handler installed
                            // once with key Unit still reads and writes current values.
                            detectVerticalDragGestures(
                                onDragStart = {
                                    isDragging = true
                                    sheetDragOffset = 0f
                                },
                                // A cancelled drag lets the menu settle back open
                                onDragCancel = {
                                    isDragging = false
                                    isDraggingUp = true
                                    val steps = pendingOpenSteps
                                    pendingOpenSteps = if (steps < 0) steps - 1 else -1
                                },
                                onDragEnd = {
                                    isDragging = false
                                    val wasDraggingUp = isDraggingUp
                                    // A short downward drag lets the menu settle back open
                                    val settleBack = !wasDraggingUp && sheetDragOffset <= screenHeight / 3f
                                    if (settleBack) isDraggingUp = true
                                    val steps = pendingOpenSteps
                                    pendingOpenSteps = if (!wasDraggingUp && !settleBack) {
                                        // Only a downward drag longer than a third of the screen
                                        // closes the menu: with 1800 px height, 700 px closes it,
                                        // while 500 px, or any drag that ended moving up, opens it
                                        // again.
                                        if (steps > 0) steps + 1 else 1
                                    } else {
                                        if (steps < 0) steps - 1 else -1
                                    }
                                },
                                onVerticalDrag = { change, drag ->
                                    change.consume()
                                    val up = drag < 0f
                                    if (isDraggingUp != up) isDraggingUp = up
                                    sheetDragOffset = (sheetDragOffset + drag).coerceAtLeast(-50f)
                                }
                            )
                        }
                ) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(56.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The back button calls onBack directly, without starting the close
                        // animation itself.
                        IconButton(onClick = onBack) {
                            Icon(Icons.Default.ArrowBack, contentDescription = null)
                        }
                        // Without a subtitle the title uses the full-size style; with one, a
                        // compact title sits above the subtitle. A missing titleRes shows an empty
                        // title.
                        if (subtitle == null) {
                            Text(
                                titleRes?.let { stringResource(it) } ?: "",
                                Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                style = appTypography().menuTitle
                            )
                        } else {
                            Column(Modifier.fillMaxWidth()) {
                                Text(
                                    titleRes?.let { stringResource(it) } ?: "",
                                    Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                    style = appTypography().menuTitleCompact
                                )
                                Text(
                                    subtitle,
                                    Modifier.fillMaxWidth(),
                                    SubtitleColor,
                                    textAlign = TextAlign.Center,
                                    style = appTypography().menuSubtitle
                                )
                            }
                        }
                    }
                    // Extra actions are laid out in the panel column below the 56 dp header.
                    extraNavActions?.invoke(this)
                }
            }
        }
        // The strip fills the bottom padding of the inner box. It is surfaceDark while the menu or
        // sheet darkens the screen and backgroundBase otherwise.
        Box(
            Modifier
                .fillMaxWidth()
                .height(bottomControlsHeightDp.dp)
                .background(containerColor)
                .align(Alignment.BottomCenter)
        )
    }
}
