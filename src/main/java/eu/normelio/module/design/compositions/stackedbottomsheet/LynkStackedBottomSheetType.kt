/*
 * Ties each sheet variant to a drawable resource and a tint colour, which LynkStackedBottomSheet
 * reads to draw its leading icon.
 */
package eu.normelio.module.design.compositions.stackedbottomsheet

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.normelio.prod.normelio_app_android.R

import eu.normelio.module.design.tokens.theme.Danger_400
import eu.normelio.module.design.tokens.theme.Warning_500

enum class LynkStackedBottomSheetType(
    @DrawableRes val iconId: Int,
    val iconTint: Color
) {
    ERROR(
        iconId = R.drawable.icon_state_error,
        iconTint = Danger_400
    ),
    WARNING(
        iconId = R.drawable.icon_state_warning,
        iconTint = Warning_500
    ),
}
