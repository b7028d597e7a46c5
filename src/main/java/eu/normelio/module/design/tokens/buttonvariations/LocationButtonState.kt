/*
 * Maps each location button state to the drawable it shows and the colour that tints that
 * drawable, so one state value is enough to pick both.
 */
package eu.normelio.module.design.tokens.buttonvariations

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.theme.Neutral_300
import eu.normelio.module.design.tokens.theme.Turquoise_500
import eu.normelio.module.design.tokens.theme.white

enum class LocationButtonState(
    @DrawableRes val iconId: Int,
    val iconTint: Color
) {
    DISABLED(R.drawable.icon_location_off, Neutral_300),
    DEFAULT(R.drawable.icon_location_default, white),
    ACTIVE(R.drawable.icon_location_on, Turquoise_500)
}
