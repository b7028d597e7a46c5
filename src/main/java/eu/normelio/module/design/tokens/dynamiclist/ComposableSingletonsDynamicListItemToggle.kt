/*
 * Supplies sample content for DynamicListItemToggle: an empty block, an external-link icon, two
 * toggle rows, and a block that places those rows in a DynamicList and adds one row outside it.
 * The blocks are linked by reference, so lambda-3 uses lambda-2 as its leading icon and lambda-4
 * uses lambda-3 as the list content.
 */
package eu.normelio.module.design.tokens.dynamiclist

import androidx.compose.runtime.Composable
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.icon.LynkIcon

internal object ComposableSingletonsDynamicListItemToggle {
    internal var `lambda-1`: @Composable () -> Unit = @Composable {  }

    internal var `lambda-2`: @Composable () -> Unit = @Composable { LynkIcon(icon = R.drawable.icon_external) }

    /**
     * Both toggles pass a fixed checked = true with a no-op callback, so tapping them never
     * changes the shown state.
     */
    internal var `lambda-3`: @Composable () -> Unit = @Composable {
        DynamicListItemToggle(
            label = "In List",
            checked = true,
            onCheckedChange = {})
        DynamicListItemToggle(
            label = "In List",
            checked = true,
            subTitle = "With subtitle and icon",
            onCheckedChange = {},
            leadingContent = `lambda-2`)
    }

    internal var `lambda-4`: @Composable () -> Unit = @Composable {
        // The rows from lambda-3 appear inside the list, and the "Not in list" toggle appears
        // after it.
        DynamicList(content = `lambda-3`)
        DynamicListItemToggle(
            label = "Not in list",
            checked = true,
            onCheckedChange = {})
    }
}
