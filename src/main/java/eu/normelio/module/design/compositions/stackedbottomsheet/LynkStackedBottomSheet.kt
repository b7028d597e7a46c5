/*
 * Draws a bottom sheet holding a left-aligned column with a type-specific icon, a title, a muted
 * subtitle and up to two full-width buttons stacked vertically. Each button appears only when its
 * label is non-null, and the spacing between and after the buttons adapts to which ones are
 * present. Every element carries a test tag, and all gaps come from the shared spacing tokens.
 */
package eu.normelio.module.design.compositions.stackedbottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import eu.normelio.module.design.tokens.bottomsheet.BottomSheet
import eu.normelio.module.design.tokens.buttons.ButtonType
import eu.normelio.module.design.tokens.buttons.LynkPrimaryNeutralButton
import eu.normelio.module.design.tokens.buttons.LynkSecondaryButton
import eu.normelio.module.design.tokens.icon.IconSize
import eu.normelio.module.design.tokens.icon.LynkIcon
import eu.normelio.module.design.tokens.theme.LynkVerticalPreview
import eu.normelio.module.design.tokens.theme.normeLioTypography
import eu.normelio.module.design.tokens.theme.lynkSpacings
import eu.normelio.module.design.tokens.theme.Neutral_200

/**
 * Each tag is attached to exactly one element of the sheet, so test code can select that element
 * by matching this string.
 */
const val TITLE_TAG = "TITLE_TAG"
const val SUB_TITLE_TAG = "SUB_TITLE_TAG"
const val PRIMARY_ACTION_BUTTON_TAG = "PRIMARY_ACTION_BUTTON_TAG"
const val SECONDARY_ACTION_BUTTON_TAG = "SECONDARY_ACTION_BUTTON_TAG"
const val ICON_TAG = "ICON_ID_TAG"

@Composable
fun LynkStackedBottomSheet(
    type: LynkStackedBottomSheetType,
    titleText: String,
    subtitleText: String,
    primaryButtonText: String? = null,
    secondaryButtonText: String? = null,
    primaryButtonAction: () -> Unit = {},
    secondaryButtonAction: () -> Unit = {}
){
    BottomSheet {
        // The padding has no bottom value; the last Spacer in the column supplies the bottom gap
        // instead.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = lynkSpacings.large,
                    top = lynkSpacings.extraLarge,
                    end = lynkSpacings.large
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // Both the drawable and its tint come from the type enum, so adding a variant only
            // requires a new enum entry.
            LynkIcon(
                modifier = Modifier.testTag(ICON_TAG),
                icon = type.iconId,
                color = type.iconTint,
                size = IconSize.EXTRA_LARGE,
            )
            Spacer(
                modifier = Modifier.height(lynkSpacings.medium)
            )
            Text(
                text = titleText,
                modifier = Modifier.testTag(TITLE_TAG),
                style = normeLioTypography.heading
            )
            Spacer(modifier = Modifier.height(lynkSpacings.small))
            Text(
                text = subtitleText,
                modifier = Modifier.testTag(SUB_TITLE_TAG),
                color = Neutral_200,
                style = normeLioTypography.body
            )
            Spacer(modifier = Modifier.height(lynkSpacings.large))
            // A null label skips the button entirely and leaves primaryButtonAction unused, while
            // a label with no action gives a button that does nothing, because the default action
            // is empty.
            primaryButtonText?.let {
                LynkPrimaryNeutralButton(
                    label = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(PRIMARY_ACTION_BUTTON_TAG),
                    onClick = { primaryButtonAction() },
                    type = ButtonType.LARGE
                )
            }
            // This gap is added only between two buttons. For example, with only a secondary label
            // the order is subtitle, large gap, secondary button, large gap.
            if (primaryButtonText != null && secondaryButtonText != null){
                Spacer(modifier = Modifier.height(lynkSpacings.medium))
            }
            secondaryButtonText?.let {
                LynkSecondaryButton(
                    label = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(SECONDARY_ACTION_BUTTON_TAG),
                    onClick = { secondaryButtonAction() },
                    type = ButtonType.LARGE
                )
            }
            // This gap is always present, so with no buttons at all two large gaps follow the
            // subtitle.
            Spacer(modifier = Modifier.height(lynkSpacings.large))
        }
    }
}

/**
 * Shows the WARNING variant with both labels, which exercises the gap between buttons; both
 * actions keep their empty defaults.
 */
@Composable
fun LynkStackedBottomSheetPreview(){
    LynkVerticalPreview {
        LynkStackedBottomSheet(
            type = LynkStackedBottomSheetType.WARNING,
            titleText = "Title",
            subtitleText = "Description",
            primaryButtonText = "Primary",
            secondaryButtonText = "Secondary"
        )
    }
}
