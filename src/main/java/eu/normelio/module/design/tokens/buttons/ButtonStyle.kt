/*
 * Gives each button variant a fixed set of colours and an optional stroke width. toButtonColors
 * turns these fields into Material 3 ButtonColors. It uses loadingContainerColor in place of
 * disabledContainerColor only when the state is LOADING, so the loading colour appears only while
 * the button is disabled. There is no separate loading content colour, so loading content falls
 * back to disabledContentColor.
 */
package eu.normelio.module.design.tokens.buttons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.normelio.module.design.tokens.theme.black
import eu.normelio.module.design.tokens.theme.Danger_700
import eu.normelio.module.design.tokens.theme.Danger_800
import eu.normelio.module.design.tokens.theme.Danger_900
import eu.normelio.module.design.tokens.theme.GhostColor
import eu.normelio.module.design.tokens.theme.Neutral_200
import eu.normelio.module.design.tokens.theme.Neutral_300
import eu.normelio.module.design.tokens.theme.Neutral_400
import eu.normelio.module.design.tokens.theme.Neutral_500
import eu.normelio.module.design.tokens.theme.TertiaryButtonContainer
import eu.normelio.module.design.tokens.theme.transparent
import eu.normelio.module.design.tokens.theme.Turquoise_500
import eu.normelio.module.design.tokens.theme.Turquoise_700
import eu.normelio.module.design.tokens.theme.white

/**
 * stroke defaults to null and only SECONDARY sets it, to 2.dp. toButtonColors never reads it.
 */
enum class ButtonStyle(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
    val loadingContainerColor: Color,
    val stroke: Dp? = null,
) {
    /**
     * While loading, the container moves from Turquoise_500 to Turquoise_700 and the content stays
     * black.
     */
    PRIMARY(
        containerColor = Turquoise_500,
        contentColor = black,
        disabledContainerColor = Neutral_500,
        disabledContentColor = Neutral_300,
        loadingContainerColor = Turquoise_700,
    ),
    /**
     * Shares PRIMARY's disabled colours. Only the enabled and loading containers differ.
     */
    NEUTRAL(
        containerColor = white,
        contentColor = black,
        disabledContainerColor = Neutral_500,
        disabledContentColor = Neutral_300,
        loadingContainerColor = Neutral_200,
    ),
    /**
     * The container is transparent in every state, so only the stroke and the content colour set
     * it apart.
     */
    SECONDARY(
        containerColor = transparent,
        contentColor = white,
        disabledContainerColor = transparent,
        disabledContentColor = Neutral_400,
        loadingContainerColor = transparent,
        stroke = 2.dp,
    ),
    /**
     * disabledContentColor equals the container colour, so disabled content is drawn in the same
     * colour as its container.
     */
    TERTIARY(
        containerColor = TertiaryButtonContainer,
        contentColor = white,
        disabledContainerColor = TertiaryButtonContainer,
        disabledContentColor = TertiaryButtonContainer,
        loadingContainerColor = Neutral_300,
    ),
    /**
     * Matches SECONDARY's colours except for disabled content (Neutral_300 instead of
     * Neutral_400), and it has no stroke.
     */
    TRANSPARENT(
        containerColor = transparent,
        contentColor = white,
        disabledContainerColor = transparent,
        disabledContentColor = Neutral_300,
        loadingContainerColor = transparent,
    ),
    /**
     * The container is GhostColor in every state, so only the content colour shows disabled.
     */
    GHOST(
        containerColor = GhostColor,
        contentColor = white,
        disabledContainerColor = GhostColor,
        disabledContentColor = Neutral_300,
        loadingContainerColor = GhostColor,
    ),
    /**
     * Disabled content reuses the enabled container colour Danger_700.
     */
    DESTRUCTIVE(
        containerColor = Danger_700,
        contentColor = white,
        disabledContainerColor = Danger_900,
        disabledContentColor = Danger_700,
        loadingContainerColor = Danger_800,
    ),
}
