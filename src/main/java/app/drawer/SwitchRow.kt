package app.drawer

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Body of a switch row: a Material switch with the theme's default colours. The composer skips it
 * when no input changed.
 */
@Composable
internal fun SwitchRow(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    modifier: Modifier,
    enabled: Boolean,
) {
    val colors = SwitchDefaults.colors()
    // Wrapper around onCheckedChange, remembered for as long as the callback is unchanged.
    // Rebuilding the wrapper only when the callback changes keeps its identity stable, so
    // the switch is not handed a new lambda on every pass.
    val callback = remember(onCheckedChange) { { value: Boolean -> onCheckedChange(value) } }
    Switch(
        checked,
        callback,
        modifier,
        null,
        enabled,
        colors,
        null
    )
}
