/*
 * Draws a fixed-height top bar as one row: a back button, a centered column with an optional title
 * and subtitle, and an optional action button. Both side slots go through LynkActionIcon, which
 * puts an empty spacer in place of a missing icon. The chosen LynkAppBarStyle supplies the row
 * background and the style of both icon buttons. The test tags mark each piece so UI tests can
 * find them, and the previews render several combinations under three styles.
 */
package eu.normelio.module.design.compositions.appbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.tokens.buttons.ButtonStyle
import eu.normelio.module.design.tokens.iconbuttons.IconButtonType
import eu.normelio.module.design.tokens.iconbuttons.LynkIconButton
import eu.normelio.module.design.tokens.theme.LynkAppBarSize
import androidx.compose.ui.unit.dp
import eu.normelio.module.design.tokens.theme.normeLioTypography
import eu.normelio.module.design.tokens.theme.lynkSpacings
import eu.normelio.module.design.tokens.theme.LynkVerticalPreview
import eu.normelio.module.design.tokens.theme.Neutral_200
import eu.normelio.module.design.tokens.theme.Neutral_500

/**
 * Title and subtitle each keep to one ellipsized line so both fit inside the fixed LynkAppBarSize
 * height.
 */
private const val TextEllipsizeMaxLines: Int = 1

/**
 * Tests look up these tags, so renaming a value breaks any lookup that uses the old string.
 */
internal const val TITLE_TAG = "TITLE_TAG"
internal const val SUB_TITLE_TAG = "SUB_TITLE_TAG"
internal const val ACTION_ICON_TAG = "ACTION_ICON_TAG"
internal const val BACK_ICON_TAG = "BACK_ICON_TAG"

/**
 * Draws a medium icon button, or a blank square sized to IconButtonType.MEDIUM.container when
 * iconId is null, so the side slot keeps its space either way.
 */
@Composable
private fun LynkActionIcon(
    modifier: Modifier = Modifier,
    iconId: Int? = null,
    iconClick: () -> Unit = {},
    style: ButtonStyle,
) {
    // A null iconId falls through the elvis operator to the Spacer, so no button and no click
    // target appear.
    iconId?.let {
        LynkIconButton(
            iconId = it,
            modifier = modifier,
            type = IconButtonType.MEDIUM,
            style = style,
            onClick = { iconClick() }
        )
    } ?: Spacer(
        modifier = Modifier.size(IconButtonType.MEDIUM.container),
    )
}

/**
 * Top bar.
 *
 * @param title Title of the screen. If no [title] is provided, we don't show anything and the
 * action icon also will be aligned to the right.
 * @param backIconId `drawable` resource ID of the back icon.
 * @param onBackPressed Callback for back icon click.
 * @param subtitle String with the subtitle text.
 * @param actionIconId `drawable` ID of the resource to show on the right.
 * @param actionIconClick Callback for action on the right icon click.
 * @param style Component's style.
 */
@Composable
fun LynkAppBar(
    modifier: Modifier = Modifier,
    style: LynkAppBarStyle = LynkAppBarStyle.DEFAULT,
    title: String? = null,
    subtitle: String? = null,
    @DrawableRes backIconId: Int = R.drawable.icon_left_arrow,
    onBackPressed: () -> Unit = {},
    @DrawableRes actionIconId: Int? = null,
    actionIconClick: () -> Unit = {},
) {
    // LynkAppBarSize is turned into dp for a fixed bar height, and the small padding on every side
    // is taken from inside that height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(LynkAppBarSize.dp)
            .background(style.background)
            .padding(all = lynkSpacings.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // backIconId is a non-null Int with a default drawable, so this left slot always shows a
        // button; callers can only replace the icon, not remove it.
        LynkActionIcon(
            modifier = Modifier.testTag(tag = BACK_ICON_TAG),
            iconId = backIconId,
            iconClick = onBackPressed,
            style = style.iconButtonStyle
        )

        // Weight 1f gives the column all the width left after both side slots, which pins the
        // action slot to the right edge even when the column is empty.
        Column(
            modifier = Modifier.weight(weight = 1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Title and subtitle are checked separately, so a subtitle can show with no title
            // above it.
            title?.let {
                Text(
                    modifier = Modifier.testTag(tag = TITLE_TAG),
                    text = it,
                    style = normeLioTypography.bodyMedium,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = TextEllipsizeMaxLines,
                )
            }
            subtitle?.let {
                Text(
                    modifier = Modifier.testTag(tag = SUB_TITLE_TAG),
                    text = it,
                    style = normeLioTypography.paragraphSmall,
                    color = Neutral_200,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = TextEllipsizeMaxLines,
                )
            }
        }

        // With actionIconId null this slot is the spacer, so there is a blank area on the right
        // and no click target.
        LynkActionIcon(
            modifier = Modifier.testTag(tag = ACTION_ICON_TAG),
            iconId = actionIconId,
            iconClick = actionIconClick,
            style = style.iconButtonStyle,
        )
    }
}

/**
 * The style parameter lets the light and transparent previews reuse these four sample bars.
 */
@Composable
@Preview
fun LynkAppBarDefaultPreview(
    style: LynkAppBarStyle = LynkAppBarStyle.DEFAULT
) {
    LynkVerticalPreview(
        background = Neutral_500
    ) {
        // Shows the case with no title: an empty centered column and the action icon still on the
        // right.
        LynkAppBar(
            style = style,
            actionIconId = R.drawable.icon_info,
        )
        // Shows the case with a title and no action icon, so the right slot is the spacer.
        LynkAppBar(
            style = style,
            title = "Header"
        )
        LynkAppBar(
            style = style,
            title = "Header",
            subtitle = "subtitle",
        )
        LynkAppBar(
            style = style,
            title = "Header",
            actionIconId = R.drawable.icon_info,
        )
    }
}

@Composable
@Preview
fun LynkAppBarLightPreview() {
    // Reuses the default preview's four bars with only the style changed.
    LynkAppBarDefaultPreview(style = LynkAppBarStyle.LIGHT)
}

@Composable
@Preview
fun LynkAppBarTransparentPreview() {
    // Same four bars with the transparent style, over the Neutral_500 preview background.
    LynkAppBarDefaultPreview(style = LynkAppBarStyle.TRANSPARENT)
}
