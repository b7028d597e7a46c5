/*
 * Builds sample content for DynamicListItemButton: an empty block, an external-link icon, two
 * button rows, and a block that places those rows in a DynamicList and then adds one row outside
 * it.
 */
package eu.normelio.module.design.tokens.dynamiclist

import androidx.compose.runtime.Composable
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.icon.LynkIcon

internal object ComposableSingletonsDynamicListItemButton {
    internal var `lambda-1`: @Composable () -> Unit = @Composable {  }
    internal var `lambda-2`: @Composable () -> Unit = @Composable { LynkIcon(icon = R.drawable.icon_external) }

    internal var `lambda-3`: @Composable () -> Unit = @Composable {
        DynamicListItemButton(
            label = "In list",
            buttonLabel = "Link",
            onClick = {})
        // leadingContent reads lambda-2 when this block runs, so this row shows the external icon.
        DynamicListItemButton(
            label = "In list",
            subTitle = "With subtitle and leading icon",
            buttonLabel = "Link",
            onClick = {},
            leadingContent = `lambda-2`)
    }

    internal var `lambda-4`: @Composable () -> Unit = @Composable {
        // lambda-3 is passed as the list content, so its two rows appear inside the list and the
        // next row appears after it.
        DynamicList(content = `lambda-3`)
        DynamicListItemButton(label = "Outside List", buttonLabel = "Link", onClick = {})
    }
}
