package eu.normelio.module.design.tokens.toggleswitch

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.normelio.prod.normelio_app_android.R

import eu.normelio.module.design.tokens.theme.LynkHorizontalPreview
import eu.normelio.module.design.tokens.theme.Neutral_700

/**
 * Unlike ToggleSwitch, this takes a modifier and shows an icon on the thumb. Passing a null
 * onCheckedChange leaves the Switch display-only.
 */
@Composable
fun CheckedToggleSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val switchColors = getSwitchColors()
    // The thumb shows the check icon when on and the close icon when off. The icon has no content
    // description because the Switch already reports its on/off state to accessibility services.
    Switch(checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        thumbContent = {
            Icon(
                painter = if (checked) painterResource(id = R.drawable.icon_check) else painterResource(
                    id = R.drawable.icon_close
                ),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        },
        enabled = enabled,
        colors = switchColors
    )
}

@Preview
@Composable
private fun PreviewToggleSwitch() {
    // Renders the on state on a Neutral_700 background.
    LynkHorizontalPreview(background = Neutral_700) {
        ToggleSwitch(checked = true, onCheckedChange = {})
    }
}

/**
 * Compose custom Material3 Toggle switch.
 *
 * @param checked Whether toggle button is "on" or "off".
 * @param onCheckedChange Callback to be invoked when the Switch is tapped.
 * @param enabled Controls the enabled state of the Switch. When `false`, this component will not respond to user input, and it will appear visually disabled and disabled to accessibility services.
 *
 */

@Composable
fun ToggleSwitch(
    checked: Boolean,
    onCheckedChange: (value: Boolean) -> Unit,
    enabled: Boolean = true
) {
    // Has no modifier parameter and no thumb icon.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        colors = getSwitchColors()
    )
}
