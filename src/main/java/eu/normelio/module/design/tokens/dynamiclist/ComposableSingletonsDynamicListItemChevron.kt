package eu.normelio.module.design.tokens.dynamiclist

import androidx.compose.runtime.Composable
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.icon.IconSize
import eu.normelio.module.design.tokens.icon.LynkIcon
import eu.normelio.module.design.tokens.theme.Neutral_300
import androidx.compose.ui.graphics.Color

/**
 * lambda-1 draws nothing. lambda-2 is a small chevron tinted Neutral_300. lambda-3 is an external
 * icon tinted white.
 */
internal object ComposableSingletonsDynamicListItemChevron {
    internal var `lambda-1`: @Composable () -> Unit = @Composable {  }

    internal var `lambda-2`: @Composable () -> Unit = @Composable {
        LynkIcon(icon = R.drawable.icon_chevron_right, color = Neutral_300, size = IconSize.SMALL)
    }

    internal var `lambda-3`: @Composable () -> Unit = @Composable {
        LynkIcon(icon = R.drawable.icon_external, color = Color.White)
    }
}
