/*
 * Holds one shared composable lambda that shows LynkSecondaryButton samples in rows. It loops over
 * every ButtonType value and places four buttons in each Row: default, disabled, with a chevron,
 * and with a chevron and disabled. The label stays "Button" throughout, so any difference between
 * the buttons comes from type, state and chevron alone.
 */
package eu.normelio.module.design.tokens.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import eu.normelio.module.design.tokens.theme.lynkSpacings

internal object LynkSecondaryButtonSingletons {
    @Suppress("ObjectPropertyNaming")
    val `lambda-1`: @Composable () -> Unit = {
        ButtonType.values().forEach { type ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(lynkSpacings.medium),
                verticalAlignment = Alignment.Top,
            ) {
                // The arguments left out use LynkSecondaryButton's defaults, and onClick is an
                // empty lambda.
                LynkSecondaryButton(
                    label = "Button",
                    type = type,
                    onClick = { },
                )
                LynkSecondaryButton(
                    label = "Button",
                    type = type,
                    state = ButtonState.DISABLED,
                    onClick = { },
                )
                // Adds only the chevron, while state keeps its default.
                LynkSecondaryButton(
                    label = "Button",
                    type = type,
                    chevron = true,
                    onClick = { },
                )
                // Combines chevron and DISABLED in the last slot of the Row.
                LynkSecondaryButton(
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
