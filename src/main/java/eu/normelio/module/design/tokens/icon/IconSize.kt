package eu.normelio.module.design.tokens.icon

import androidx.compose.ui.unit.Dp
import eu.normelio.module.design.tokens.theme.getLynkIconSizes

/**
 * Each size is read from the theme tokens once, when the enum is first loaded.
 */
enum class IconSize(val size: Dp) {
    SMALL(getLynkIconSizes().small),
    LARGE(getLynkIconSizes().large),
    EXTRA_LARGE(getLynkIconSizes().extraLarge)
}
