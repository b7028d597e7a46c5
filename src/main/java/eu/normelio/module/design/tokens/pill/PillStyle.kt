package eu.normelio.module.design.tokens.pill

import androidx.compose.ui.graphics.Color
import eu.normelio.module.design.tokens.theme.Neutral_300
import eu.normelio.module.design.tokens.theme.Neutral_400
import eu.normelio.module.design.tokens.theme.Neutral_500
import eu.normelio.module.design.tokens.theme.Turquoise_500
import eu.normelio.module.design.tokens.theme.Turquoise_700
import eu.normelio.module.design.tokens.theme.Warning_500
import eu.normelio.module.design.tokens.theme.transparent

/**
 * The energy pill's looks per state: the fill colour of the charged share, the pill's background
 * and outline, and the icon drawn over it (none here).
 */
enum class PillStyle(
    val fill: Color,
    val background: Color,
    val border: Color,
    val pillIcon: PillIcon? = null,
) {
    NORMAL(Turquoise_500, transparent, Neutral_300),
    WARNING(Warning_500, transparent, Warning_500),
    CHARGING(Turquoise_500, transparent, Turquoise_500),
    NOT_CHARGING(Neutral_300, transparent, Neutral_300),
    FULLY_CHARGED(Turquoise_700, transparent, Turquoise_700),
    UNAVAILABLE(transparent, transparent, Neutral_400),
    DISABLED(transparent, Neutral_500, Neutral_500),
}
