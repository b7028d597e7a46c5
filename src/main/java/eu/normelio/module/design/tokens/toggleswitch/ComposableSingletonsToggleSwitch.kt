/*
 * Holds one composable lambda that lays out two columns of switch samples: the first column has
 * enabled switches and the second passes enabled = false. Each column shows ToggleSwitch and
 * CheckedToggleSwitch, checked and then unchecked. The empty callbacks mean tapping never changes
 * any checked value.
 */
package eu.normelio.module.design.tokens.toggleswitch

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

internal val lambda1: @Composable () -> Unit = {
    Column {
        ToggleSwitch(checked = true, onCheckedChange = {})
        CheckedToggleSwitch(checked = true, onCheckedChange = {})
        ToggleSwitch(checked = false, onCheckedChange = {})
        CheckedToggleSwitch(checked = false, onCheckedChange = {})
    }
    Column {
        ToggleSwitch(checked = true, onCheckedChange = {}, enabled = false)
        CheckedToggleSwitch(checked = true, onCheckedChange = {}, enabled = false)
        ToggleSwitch(checked = false, onCheckedChange = {}, enabled = false)
        CheckedToggleSwitch(checked = false, onCheckedChange = {}, enabled = false)
    }
}
