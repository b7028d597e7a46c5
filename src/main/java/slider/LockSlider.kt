/*
 * Draws a pill-shaped lock switch whose round thumb slides between a locked start edge and an
 * unlocked end edge. One progress value, targetProgress from -1 to 1, drives it all: it snaps to
 * ±1 when state.isOn changes, follows the pointer while dragging, and feeds interpolateColor for
 * the track, thumb and icon colours. Its animated copy positions the thumb. A press widens the
 * thumb and switches to the pressed track colours, and releasing a drag settles on one side.
 * launchSliderAction runs only when that side differs from where the drag began.
 */
package slider

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isOutOfBounds
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.CircularProgressIndicator
import androidx.core.graphics.ColorUtils
import app.webview2.LargeSwitchState
import logging.Logger as AppLogger
import app.ui.theme.ColorPalette

/**
 * Input works only when both state.isEnabled and enabled are true; launchSliderAction gets true
 * for the unlocked end and false for the locked start.
 */
@Composable
fun LockSlider(
    state: LargeSwitchState,
    iconRes: Int?,
    enabled: Boolean,
    launchSliderAction: (Boolean) -> Unit,
) {
    val padding = 4.dp
    // Measured width of the track content, written by the outer onSizeChanged and used to derive
    // dragMax.
    val dragOffset = remember { mutableStateOf(0f) }
    // Pixel travel of the thumb: a 300 px track, a 72 px thumb and padding 4 give 300 - 72 - 8 =
    // 220.
    val dragMax = remember { mutableStateOf(0f) }
    // Target aspect ratio of the thumb: 1 keeps it round, 1.5 widens it while pressed.
    val dragRadius = remember { mutableStateOf(1f) }
    // Animated follower of dragRadius, used as the thumb's actual aspect ratio.
    val colorProgress = remember { Animatable(1f) }
    val isDragging = remember { mutableStateOf(false) }
    // Together with dragAccumulated, reset in onDragStarted so each drag is measured from its own
    // origin.
    val dragStartProgress = remember { mutableStateOf(0f) }
    val dragAccumulated = remember { mutableStateOf(0f) }
    val targetProgress = remember { mutableStateOf(if (state.isOn) 1f else -1f) }
    // Animated copy of targetProgress, so snapping to ±1 slides the thumb instead of jumping it.
    val colorAnimation = animateFloatAsState(getStateValue(targetProgress))
    // Thumb position: -1 is the start edge, 1 the end edge
    val thumbAlignment = remember { derivedStateOf { BiasAlignment(colorAnimation.value, 0f) } }
    // Keyed on the radius value, so each change cancels any running animation and tweens toward
    // the new value over 300 ms.
    LaunchedEffect(dragRadius.value) {
        colorProgress.animateTo(dragRadius.value, tween(durationMillis = 300))
    }
    // Runs on first composition and on every flip of isOn, logging ON(Unlocked) or OFF(Locked) and
    // moving the thumb to the matching end, which overrides any drag result.
    LaunchedEffect(state.isOn) {
        val dynamicLogTag = "LOCK_SWITCH"
        AppLogger.log("$dynamicLogTag: change to O${if (state.isOn) "N(Unl" else "FF(L"}ocked) showing $state")
        targetProgress.value = if (state.isOn) 1f else -1f
    }
    // Only logs; the spinner itself follows state.isLoading through drawBadge.
    LaunchedEffect(state.isLoading) {
        val dynamicLogTag = "LOCK_SWITCH"
        AppLogger.log("$dynamicLogTag: change to ${if (state.isLoading) "" else "NOT "}LOADING showing $state")
    }
    // True while a finger is down on the track, false after release or after leaving bounds.
    val prevLoading = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    val isFirstComposition = interactionSource.collectIsDraggedAsState()
    val isActive = state.isEnabled && enabled
    // Pressed colours apply while pressed, dragged or loading, and an inactive slider always gets
    // TrackDisabled.
    val trackTarget = if (isActive && (prevLoading.value || isFirstComposition.value || state.isLoading)) {
        interpolateColor(targetProgress, ColorPalette.TrackPressedLocked, ColorPalette.TrackPressedUnlocked)
    } else if (isActive) {
        interpolateColor(targetProgress, ColorPalette.TrackLocked, ColorPalette.TrackUnlocked)
    } else {
        ColorPalette.TrackDisabled
    }
    val trackColor = animateColorAsState(trackTarget, tween(), "")
    val hapticFeedback = LocalHapticFeedback.current

    Box(
        modifier = Modifier
            .height(80.dp)
            .fillMaxWidth()
            .clip(CircleShape)
            .background(trackColor.value)
            .padding(padding)
            .onSizeChanged { dragOffset.value = it.width.toFloat() }
            .let { modifier ->
                if (isActive) {
                    // Keyed on Unit, so recomposition does not restart this loop; it reads
                    // remembered state objects and still sees current values.
                    modifier.pointerInput(Unit) {
                        // Enlarge the thumb while a finger is down on the track
                        awaitEachGesture {
                            // Each gesture starts here: the thumb widens and the track is marked
                            // pressed.
                            awaitFirstDown()
                            dragRadius.value = 1.5f
                            prevLoading.value = true
                            var pressed = true
                            // Loops until every pointer lifts or any pointer leaves the bounds
                            // plus touch padding.
                            while (pressed) {
                                val changes = awaitPointerEvent(PointerEventPass.Main).changes
                                if (changes.all { it.changedToUp() }) {
                                    prevLoading.value = false
                                    pressed = false
                                } else if (changes.any { it.isOutOfBounds(size, extendedTouchPadding) }) {
                                    prevLoading.value = false
                                    pressed = false
                                }
                            }
                            // During a drag, onDragStopped restores the radius, so the thumb stays
                            // wide until the drag ends.
                            if (!isDragging.value) {
                                dragRadius.value = 1f
                            }
                        }
                    }
                } else {
                    modifier
                }
            }
    ) {
        // Pixels per dp, used to convert fling velocity to dp per second.
        val density = LocalContext.current.resources.displayMetrics.density
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .align(thumbAlignment.value)
                .fillMaxHeight()
                .aspectRatio(colorProgress.value)
                .clip(CircleShape)
                .background(
                    if (isActive) {
                        // Follows the raw targetProgress, so the colour changes at once on a snap
                        // while the position animates.
                        interpolateColor(targetProgress, ColorPalette.ThumbLocked, MaterialTheme.colors.onSurface)
                    } else {
                        ColorPalette.ThumbDisabled
                    }
                )
                .onSizeChanged { dragMax.value = dragOffset.value - it.width - padding.value * 2 }
                .draggable(
                    state = rememberDraggableState { delta ->
                        if (!state.isLoading && isDragging.value) {
                            // Deltas are ignored while loading or when isDragging is not set.
                            dragAccumulated.value += delta
                            // A drag of dragMax pixels moves progress by 2, the full -1..1 span,
                            // from where the drag began. With dragMax 200 and a start of -1, a
                            // 150 px drag gives 0.5, and coerceIn keeps the result within -1..1.
                            targetProgress.value = (dragAccumulated.value * 2f / dragMax.value + dragStartProgress.value)
                                .coerceIn(-1f, 1f)
                        }
                    },
                    orientation = Orientation.Horizontal,
                    enabled = isActive,
                    interactionSource = interactionSource,
                    onDragStarted = {
                        isDragging.value = true
                        dragStartProgress.value = getStateValue(targetProgress)
                        dragAccumulated.value = 0f
                    },
                    onDragStopped = { velocity ->
                        // Fling speed in dp per second decides the side, otherwise the nearer side wins
                        val speed = velocity / density
                        val target = when {
                            // Example: a release at -2400 px/s with density 2 is -1200 dp/s,
                            // inside the threshold, so the current progress decides; progress
                            // exactly 0 goes to the locked side.
                            speed < -1500f -> -1f
                            speed > 1500f -> 1f
                            getStateValue(targetProgress) <= 0f -> -1f
                            else -> 1f
                        }
                        targetProgress.value = target
                        if (target != dragStartProgress.value) {
                            // Landing back on the starting side only snaps the thumb, with no
                            // action and no haptic.
                            launchSliderAction(target == 1f)
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        }
                        isDragging.value = false
                        dragRadius.value = 1f
                    },
                )
        ) {
            // The icon blends from onSurface at the locked side to black at the unlocked side.
            drawBadge(
                iconRes,
                if (isActive) {
                    interpolateColor(targetProgress, MaterialTheme.colors.onSurface, Color.Black)
                } else {
                    ColorPalette.ThumbLocked
                },
                state.isLoading
            )
        }
    }
}

/**
 * Maps progress -1..1 to a blend fraction 0..1: -1 gives from, 1 gives to, and 0 gives an even
 * mix. Reading the state during composition recomposes callers on every change.
 */
fun interpolateColor(fraction: MutableState<Float>, from: Color, to: Color): Color {
    val fromColor = from.toArgb()
    val toColor = to.toArgb()
    val fNormalized = (getStateValue(fraction) + 1) / 2
    return Color(ColorUtils.blendARGB(fromColor, toColor, fNormalized))
}

/**
 * A plain read; during composition it subscribes the caller to the state.
 */
fun getStateValue(state: MutableState<Float>): Float {
    return state.value
}

/**
 * Crossfades between a 24 dp spinner when selected is true and the drawable resource in count,
 * tinted with color.
 */
@Composable
fun drawBadge(
    count: Int?,
    color: Color,
    selected: Boolean,
) {
    Crossfade(targetState = selected) { loading ->
        if (loading) {
            CircularProgressIndicator(Modifier.size(24.dp), color)
        } else {
            // A null or non-positive id shows nothing, and the check ensures count is non-null for
            // the !! below.
            if ((count ?: 0) > 0) {
                Icon(painterResource(count!!), null, tint = color)
            }
        }
    }
}
