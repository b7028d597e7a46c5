/*
 * Compose building blocks for a list screen: a bold section heading, a lazy column of item rows,
 * and a 56dp header with a back arrow and a title. ItemList turns each ItemData into one lazy item
 * drawn by ListItemRow. ListItemRow reads that item's flags and optional fields to choose a
 * padding modifier and decide which row elements appear. A row's switch keeps its own remembered
 * checked state, which starts from the item's value and is updated after the item's callback runs.
 */
package app.ui.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.normelio.prod.normelio_app_android.R
import controls.SwitchableContent
import loading.LoadingIndicator
import textstyles.bodyMediumStyle
import textstyles.bodyRegularStyle
import theme.SecondaryTextColor
import theme.appTypography
import theme.listItemTitle

private val FullHeightModifier = Modifier.fillMaxHeight(1f)

@Composable
fun SectionTitle(text: String) = Row(
    modifier = Modifier.padding(16.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    // The explicit fontSize argument is merged over the style, so the heading renders at 34sp
    // while keeping the copied style's 32sp line height and bold weight.
    Text(
        text = text,
        fontSize = 34.sp,
        textAlign = TextAlign.Left,
        style = appTypography().titleSmall.copy(
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 32.sp
        )
    )
}

@Composable
fun ItemList(items: List<ItemData>) = LazyColumn(
    modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
) {
    // No key is given, so each lazy item is identified by its position, and remembered state
    // inside ListItemRow, such as the switch value, stays with the slot if the list is reordered.
    items.forEachIndexed { _, listItem ->
        item {
            ListItemRow(listItem)
        }
    }
}

@Composable
fun ListItemRow(item: ItemData) {
    val paddings = ItemPaddings()
    // The two rounding flags pick one of four ItemPaddings modifiers; for example, roundTop true
    // and roundBottom false gives titlePadding. The result heads the row's modifier chain, with
    // clickable appended.
    val paddingModifier = when {
        item.roundBottom && item.roundTop -> paddings.iconPadding
        item.roundBottom && !item.roundTop -> paddings.subtitlePadding
        !item.roundBottom && item.roundTop -> paddings.titlePadding
        else -> paddings.noPadding
    }
    // Remembered without a key, so switchChecked is read only on first composition, and later
    // values for the same row are ignored.
    var isChecked by remember {
        mutableStateOf(item.switchChecked)
    }
    // Every child sets CenterVertically for itself, overriding this Top alignment, and a tap
    // anywhere on the row calls item.clickAction.
    Row(
        modifier = paddingModifier
            .clickable(onClick = { item.clickAction() }),
        verticalAlignment = Alignment.Top
    ) {
        item.leftIcon?.let {
            Image(
                painter = painterResource(it),
                contentDescription = "list icon",
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 0.dp,
                        bottom = 16.dp
                    )
                    .align(Alignment.CenterVertically)
            )
        }
        // The weight makes the title take the width left after the fixed-size siblings, so a long
        // name is cut to one ellipsized line instead of pushing the right-side elements out.
        Text(
            text = item.name,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = true)
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .align(Alignment.CenterVertically),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = appTypography().listItemTitle(),
        )

        // The style when has no else branch, so it must cover every ItemTextStyle value, and a new
        // value needs a branch here.
        item.rightText?.let {
            Text(
                text = it,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(end = 16.dp)
                    .align(Alignment.CenterVertically),
                style = when (item.rightTextStyle) {
                    ItemTextStyle.BODY_MEDIUM -> appTypography().bodyMediumStyle()
                    ItemTextStyle.BODY_REGULAR -> appTypography().bodyRegularStyle()
                },
                color = SecondaryTextColor,
            )
        }
        item.rightIcon?.let {
            Image(
                painter = painterResource(it),
                contentDescription = "list icon right",
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(16.dp)
                    .align(Alignment.CenterVertically)
            )

        }
        if (item.switch) {
            SwitchableContent(
                isChecked, {
                    // The item's callback is told first and local state is set after, so the
                    // switch shows the new value even if the caller never passes a fresh
                    // switchChecked.
                    item.switchCheckedChange(it)
                    isChecked = it
                },
                Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterVertically)
            )
        }
        if (item.isLoading) {
            LoadingIndicator(
                Modifier
                    .padding(end = 16.dp)
                    .size(22.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}

@Composable
fun BackHeader(
    name: String,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier.height(56.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val backArrow = painterResource(R.drawable.ic_left_arrow)
        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .wrapContentHeight(Alignment.CenterVertically)
            ) {
                // Padding comes before clickable in the chain, so only the arrow's own bounds
                // respond to taps, not its 16dp side margins.
                Image(
                    painter = backArrow,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .clickable { onClick() }
                )
            }
            // This box fills only the width left after the arrow box, so the title is centred in
            // that remaining space rather than across the full header.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = name,
                    textAlign = TextAlign.Center,
                    style = appTypography().titleSmall.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 20.sp
                    )
                )
            }
        }
    }
}
