/*
 * Holds reusable composable blocks for the dynamic list: an external-link icon, one chevron row
 * with fixed text, and three energy rows. Each block is stored in a var.
 */
package eu.normelio.module.design.tokens.dynamiclist

import androidx.compose.runtime.Composable
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.icon.LynkIcon
import eu.normelio.module.design.tokens.pill.PillStyle

internal object ComposableSingletonsDynamicList {
    internal var `lambda-1`: @Composable () -> Unit = @Composable { LynkIcon(icon = R.drawable.icon_external) }

    internal var `lambda-2`: @Composable () -> Unit = @Composable {
        // The arguments are positional, so the false and the no-op lambda depend on
        // DynamicListItemChevron's parameter order.
        DynamicListItemChevron("Label", "Subtitle", false, {})
    }

    internal var `lambda-3`: @Composable () -> Unit = @Composable {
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
        // Only this row passes enabled = false, together with PillStyle.DISABLED.
        DynamicListItemEnergy(
            label = "Battery",
            trailingLabel = "Unavailable",
            pillStyle = PillStyle.DISABLED,
            fillFactor = 1.0f,
            enabled = false)
    }
}
