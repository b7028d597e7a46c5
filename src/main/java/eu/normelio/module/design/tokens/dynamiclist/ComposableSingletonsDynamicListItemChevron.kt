package eu.normelio.module.design.tokens.dynamiclist

import androidx.compose.runtime.Composable
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.icon.IconSize
import eu.normelio.module.design.tokens.icon.LynkIcon
import eu.normelio.module.design.tokens.theme.neutral_300
import math.u_2

/**
 * lambda-1 draws nothing. lambda-2 is a small chevron tinted neutral_300. lambda-3 is an external
 * icon tinted with u_2.e.
 */
internal object ComposableSingletonsDynamicListItemChevron {
    internal var `lambda-1`: @Composable () -> Unit = @Composable {  }

    internal var `lambda-2`: @Composable () -> Unit = @Composable {
        LynkIcon(icon = R.drawable.icon_chevron_right, color = neutral_300, size = IconSize.SMALL)
    }

    internal var `lambda-3`: @Composable () -> Unit = @Composable {
        LynkIcon(icon = R.drawable.icon_external, color = u_2.e)
    }
}
