package app.home.screen

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.normelio.prod.normelio_app_android.R
import app.ui.theme.ColorPalette
import app.ui.theme.AppTypography
import app.webview2.LargeSwitchState
import app.home.EvreZaState2
import app.webview2.LockSlider
import app.loading.LoadingIndicator

@Composable
fun doorsAndHonkControls(
    doorsLockSwitchState: LargeSwitchState,
    doLightFlash: () -> Unit,
    doHonkAction: () -> Unit,
    performDoorsLockAction: (Boolean) -> Unit,
    honkActionState: EvreZaState2,
    lightFlashActionState: EvreZaState2,
    safeToLock: Boolean,
    isHonkEnabled: Boolean,
    isDoorsAvailable: Boolean
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {

        Column(
            modifier = Modifier.weight(0.5f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When locking is not safe, the slider is shown off and disabled
            val syncedDoorsLockSwitchState = if (!safeToLock) {
                // Keeps isLoading from the real state so a running request still shows progress
                // while the slider is forced off.
                LargeSwitchState(
                    isOn = false,
                    isEnabled = false,
                    isLoading = doorsLockSwitchState.isLoading
                )
            } else {
                doorsLockSwitchState
            }
            LockSlider(
                state = syncedDoorsLockSwitchState,
                iconResId = if (doorsLockSwitchState.isOn && safeToLock) R.drawable.ic_lock_open_24px else R.drawable.ic_lock_24px,
                safeToLock,
                onSwitchClicked = { performDoorsLockAction(it) }
            )
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                stringResource(
                    when {
                        // Branch order matters: unsafe, disabled or unavailable doors always show
                        // the plain label, whatever isOn or isLoading say.
                        !safeToLock || doorsLockSwitchState.isEnabled == false || !isDoorsAvailable -> R.string.home_doors
                        // isOn means unlocked, so loading while on reads as unlocking.
                        safeToLock && doorsLockSwitchState.isOn && doorsLockSwitchState.isLoading -> R.string.home_doors_unlocking
                        safeToLock && doorsLockSwitchState.isOn && !doorsLockSwitchState.isLoading -> R.string.home_doors_unlocked
                        // Reached only when isOn is false, so loading here means locking.
                        doorsLockSwitchState.isLoading -> R.string.home_doors_locking
                        else -> R.string.home_doors_locked
                    }
                ),
                textAlign = TextAlign.Center,
                style = AppTypography.bodyStyle(),
            )
        }
        // Flash is gated by isHonkEnabled too, so both buttons block together.
        val buttonStateFlash = if (isHonkEnabled) {
            lightFlashActionState
        } else {
            EvreZaState2.Blocked
        }
        actionButton(state = buttonStateFlash, isHonk = false, { doLightFlash() })

        val buttonStateHonk = if (isHonkEnabled) {
            honkActionState
        } else {
            EvreZaState2.Blocked
        }
        actionButton(state = buttonStateHonk, isHonk = true, { doHonkAction() })
    }
}

@Composable
fun actionButton(
    state: EvreZaState2,
    isHonk: Boolean,
    onActionToggle: () -> Unit,
) {
    // Emitted into the caller's Row before each button, giving an 8dp gap from the previous item.
    Spacer(modifier = Modifier.width(8.dp))
    val iconColor by animateColorAsState(
        targetValue = when {
            state == EvreZaState2.Enabled -> {
                if (isHonk) ColorPalette.Color10 else ColorPalette.Color20
            }

            // Loading falls to the else branches: onSurface icon on the idle background.
            state == EvreZaState2.Blocked || state == EvreZaState2.Disabled -> ColorPalette.Color27
            else -> {
                MaterialTheme.colorScheme.onSurface
            }
        },
        animationSpec = tween(200),
        label = ""
    )

    val backgroundColor by animateColorAsState(
        targetValue = when (state) {
            EvreZaState2.Enabled -> {
                if (isHonk) ColorPalette.HonkBackground else ColorPalette.FlashBackground
            }

            EvreZaState2.Blocked, EvreZaState2.Disabled -> ColorPalette.DisabledBackground
            else -> ColorPalette.IdleBackground
        },
        animationSpec = tween(200),
        label = ""
    )

    val height = 80.dp
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier
                .size(height)
                .background(backgroundColor, CircleShape)
                .clip(CircleShape)
                .clickable(enabled = state != EvreZaState2.Blocked) { onActionToggle() },
            contentAlignment = Alignment.Center
        ) {
            // Switches between the loading indicator and the action icon
            Crossfade(
                targetState = state == EvreZaState2.Loading,
                modifier = Modifier
                    .size(28.dp)
                    .align(Alignment.Center),
                label = ""
            ) { isLoading ->
                if (isLoading) {
                    LoadingIndicator(
                        modifier = Modifier
                            .padding(2.dp)
                            .size(24.dp)
                    )
                } else {
                    Icon(
                        painter = painterResource(id = if (isHonk) R.drawable.ic_volume_up_24px else R.drawable.ic_light_flash_24px),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        tint = iconColor
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            stringResource(
                id = when (state) {
                    // Disabled shares the success title with Enabled.
                    EvreZaState2.Enabled, EvreZaState2.Disabled -> if (isHonk) R.string.home_honk_success_title else R.string.home_flash_success_title
                    else -> if (isHonk) R.string.home_honk_title else R.string.home_flash_title
                }
            ),
            textAlign = TextAlign.Center,
            style = AppTypography.bodyStyle(),
        )

    }
}
