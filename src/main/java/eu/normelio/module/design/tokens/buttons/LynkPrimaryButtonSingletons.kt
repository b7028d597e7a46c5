/*
 * Holds one shared composable lambda that lays out LynkPrimaryButton samples, one Row for each
 * ButtonType value. Each Row has five buttons rather than four, because this is the only sample
 * set in the group that also shows ButtonState.LOADING. The spacing and Top alignment match the
 * other button sample objects.
 */
package eu.normelio.module.design.tokens.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import eu.normelio.module.design.tokens.theme.lynkSpacings

internal object LynkPrimaryButtonSingletons {
    /**
     * The backticked name breaks the usual property naming rule, so the suppression keeps the lint
     * check quiet for this one property.
     */
    @Suppress("ObjectPropertyNaming")
    val `lambda-1`: @Composable () -> Unit = {
        ButtonType.values().forEach { type ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(lynkSpacings.medium),
                verticalAlignment = Alignment.Top,
            ) {
                // `ButtonType.values()` returns a new array on each call, so each run of the
                // lambda rebuilds the list of types. spacedBy adds a medium gap only between
                // neighbouring buttons, with none at the Row's ends.
                LynkPrimaryButton(
                    label = "Button",
                    type = type,
                    onClick = { },
                )
                LynkPrimaryButton(
                    label = "Button",
                    type = type,
                    state = ButtonState.DISABLED,
                    onClick = { },
                )
                // LOADING appears only without a chevron, so there is no chevron-plus-loading
                // sample.
                LynkPrimaryButton(
                    label = "Button",
                    type = type,
                    state = ButtonState.LOADING,
                    onClick = { },
                )
                LynkPrimaryButton(
                    label = "Button",
                    type = type,
                    chevron = true,
                    onClick = { },
                )
                // The last button pairs a chevron with DISABLED.
                LynkPrimaryButton(
                    label = "Button",
                    type = type,
                    chevron = true,
                    state = ButtonState.DISABLED,
                    onClick = { },
                )
            }
        }
    }
}
