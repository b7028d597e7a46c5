package eu.normelio.module.design.tokens.dynamiclist

import androidx.compose.runtime.Composable
import eu.normelio.module.design.tokens.pill.PillStyle

internal object ComposableSingletonsDynamicListItemEnergy {
    /**
     * The three rows cover the NORMAL, CHARGING and DISABLED pill styles. Only the disabled row
     * passes enabled = false.
     */
    internal var `lambda-1`: @Composable () -> Unit = @Composable {
        DynamicListItemEnergy(
            label = "Fuel",
            linkLabel = "300km",
            style = PillStyle.NORMAL,
            progress = 0.25f)
        DynamicListItemEnergy(
            label = "Battery",
            linkLabel = "Charging",
            style = PillStyle.CHARGING,
            progress = 1.0f)
        DynamicListItemEnergy(
            label = "Battery",
            linkLabel = "Unavailable",
            style = PillStyle.DISABLED,
            progress = 1.0f,
            enabled = false)
    }

    internal var `lambda-2`: @Composable () -> Unit = @Composable {
        // The same three rows sit inside DynamicList, followed by one charging row outside it.
        DynamicList(content = `lambda-1`)
        DynamicListItemEnergy(label = "Not in list", linkLabel = "Charging", style = PillStyle.CHARGING, progress = 1.0f)
    }
}
