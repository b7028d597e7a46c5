/*
 * Provides sample energy rows. lambda-1 emits three DynamicListItemEnergy rows, and lambda-2 wraps
 * them in a DynamicList and then adds one row outside the list.
 */
package eu.normelio.module.design.tokens.dynamiclist

import androidx.compose.runtime.Composable
import eu.normelio.module.design.tokens.pill.PillStyle

internal object ComposableSingletonsDynamicListItemEnergy {
    internal var `lambda-1`: @Composable () -> Unit = @Composable {
        DynamicListItemEnergy(
            label = "Fuel",
            trailingLabel = "300km",
            pillStyle = PillStyle.NORMAL,
            fillFactor = 0.25f)
        DynamicListItemEnergy(
            label = "Battery",
            trailingLabel = "Charging",
            pillStyle = PillStyle.CHARGING,
            fillFactor = 1.0f)
        // Only this row passes enabled = false; the other rows leave enabled unset.
        DynamicListItemEnergy(
            label = "Battery",
            trailingLabel = "Unavailable",
            pillStyle = PillStyle.DISABLED,
            fillFactor = 1.0f,
            enabled = false)
    }

    internal var `lambda-2`: @Composable () -> Unit = @Composable {
        // lambda-1 is read when this block runs, so reassigning lambda-1 changes what the list
        // shows.
        DynamicList(content = `lambda-1`)
        DynamicListItemEnergy(label = "Not in list", trailingLabel = "Charging", pillStyle = PillStyle.CHARGING, fillFactor = 1.0f)
    }
}
