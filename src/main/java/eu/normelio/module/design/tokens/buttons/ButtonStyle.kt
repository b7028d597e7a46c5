package eu.normelio.module.design.tokens.buttons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.normelio.module.design.tokens.theme.black
import eu.normelio.module.design.tokens.theme.danger_700
import eu.normelio.module.design.tokens.theme.danger_800
import eu.normelio.module.design.tokens.theme.danger_900
import eu.normelio.module.design.tokens.theme.ghostColor
import eu.normelio.module.design.tokens.theme.neutral_200
import eu.normelio.module.design.tokens.theme.neutral_300
import eu.normelio.module.design.tokens.theme.neutral_400
import eu.normelio.module.design.tokens.theme.neutral_500
import eu.normelio.module.design.tokens.theme.tertiaryButtonContainer
import eu.normelio.module.design.tokens.theme.transparent
import eu.normelio.module.design.tokens.theme.turquoise_500
import eu.normelio.module.design.tokens.theme.turquoise_700
import eu.normelio.module.design.tokens.theme.white

/**
 * Loading has no content colour of its own, so disabledContentColor applies. stroke stays null
 * unless a style draws an outline.
 */
enum class ButtonStyle(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
    val loadingContainerColor: Color,
    val stroke: Dp? = null,
) {
    PRIMARY(
        containerColor = turquoise_500,
        contentColor = black,
        disabledContainerColor = neutral_500,
        disabledContentColor = neutral_300,
        loadingContainerColor = turquoise_700,
    ),
    NEUTRAL(
        containerColor = white,
        contentColor = black,
        disabledContainerColor = neutral_500,
        disabledContentColor = neutral_300,
        loadingContainerColor = neutral_200,
    ),
    /**
     * Transparent in every state, so the 2.dp stroke is the only outline. This is the only style
     * that sets one.
     */
    SECONDARY(
        containerColor = transparent,
        contentColor = white,
        disabledContainerColor = transparent,
        disabledContentColor = neutral_400,
        loadingContainerColor = transparent,
        stroke = 2.dp,
    ),
    /**
     * Disabled content uses the container colour, so disabled text matches the background.
     */
    TERTIARY(
        containerColor = tertiaryButtonContainer,
        contentColor = white,
        disabledContainerColor = tertiaryButtonContainer,
        disabledContentColor = tertiaryButtonContainer,
        loadingContainerColor = neutral_300,
    ),
    /**
     * Like SECONDARY but without a stroke.
     */
    TRANSPARENT(
        containerColor = transparent,
        contentColor = white,
        disabledContainerColor = transparent,
        disabledContentColor = neutral_300,
        loadingContainerColor = transparent,
    ),
    /**
     * The container is ghostColor in every state, so only the content colour shows disabled.
     */
    GHOST(
        containerColor = ghostColor,
        contentColor = white,
        disabledContainerColor = ghostColor,
        disabledContentColor = neutral_300,
        loadingContainerColor = ghostColor,
    ),
    /**
     * Disabled content reuses the enabled container colour danger_700.
     */
    DESTRUCTIVE(
        containerColor = danger_700,
        contentColor = white,
        disabledContainerColor = danger_900,
        disabledContentColor = danger_700,
        loadingContainerColor = danger_800,
    ),
}
