package eu.normelio.module.design.tokens.buttonvariations

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.icon.IconSize
import eu.normelio.module.design.tokens.icon.LynkIcon
import eu.normelio.module.design.tokens.theme.Warning_500

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsLynkInfoButton {
  /**
   * Uses the same icon, tint and size as the content of LynkInfoButton, so change both together to
   * keep them matching.
   */
  @JvmField
  val lambda_1: @Composable RowScope.() -> Unit = {
    LynkIcon(
        icon = R.drawable.icon_info,
        color = Warning_500,
        size = IconSize.LARGE,
    )
  }

  /**
   * Preview content showing a [LynkInfoButton].
   *
   * This lambda is created once upon this file being loaded and then the same lambda is referenced
   * thereon out.
   */
  @JvmField
  val lambda_2: @Composable () -> Unit = {
    LynkInfoButton(onClick = {})
  }
}
