package eu.normelio.module.design.compositions.appbar

import androidx.compose.ui.graphics.Color
import eu.normelio.module.design.tokens.buttons.ButtonStyle
import eu.normelio.module.design.tokens.theme.Neutral_700
import eu.normelio.module.design.tokens.theme.Neutral_900
import eu.normelio.module.design.tokens.theme.transparent

/**
 * The app bar's looks: its background and the style of its back and action icon buttons. The
 * transparent bar sits over content (a map), so its icons carry their own ghost background.
 */
enum class LynkAppBarStyle(val background: Color, val iconButtonStyle: ButtonStyle) {
    DEFAULT(Neutral_900, ButtonStyle.TRANSPARENT),
    LIGHT(Neutral_700, ButtonStyle.NEUTRAL),
    TRANSPARENT(transparent, ButtonStyle.GHOST),
}
