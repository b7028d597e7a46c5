/*
 * Builds an app bar layout in Compose. PaddedSurface draws a surface holding a padded,
 * fixed-height row. TopBar fills that row with a leading slot, a weighted centered title and
 * trailing actions. ScreenWithBackButton stacks a TopBar with a back arrow above the caller's
 * content in a full-size column. Data flows down as composable lambdas, and each slot gets its
 * content alpha or text style through composition locals.
 */
package app.drawer

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.Icons
import app.ui.theme.appTypography
import app.ui.theme.titleStyle

/**
 * Top app bar with an optional navigation icon, a centered title and trailing actions.
 */
@Composable
fun TopBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    containerColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(containerColor),
    tonalElevation: Dp = AppBarDefaults.TopAppBarElevation
) {
    // Leading slot width: 12.dp only spaces the title from the edge when there is no icon, while
    // 40.dp is the width of the row that holds the icon.
    val titlePadding = if (navigationIcon == null) 12.dp else 40.dp
    // Remembered without keys, so the first computed inset is kept
    val titleInset = remember { mutableStateOf(titlePadding) }
    val actionsMeasure = remember { mutableStateOf(-1f) }
    val insetAdjustment = remember { mutableStateOf(0f) }
    PaddedSurface(
        containerColor = containerColor,
        contentColor = contentColor,
        tonalElevation = tonalElevation,
        contentPadding = AppBarDefaults.ContentPadding,
        shape = RectangleShape,
        modifier = modifier
    ) {
        // Both branches use the same remembered width, so the title's start depends on that inset
        // and not on the icon's own measured size.
        if (navigationIcon == null) {
            Spacer(Modifier.width(titleInset.value))
        } else {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(titleInset.value),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The navigation icon draws at high alpha, while the actions below get medium
                // alpha, so the icon stands out more.
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.high,
                    content = navigationIcon
                )
            }
        }
        // weight(1f) gives the title all width left after the leading slot and the actions are
        // measured, and Arrangement.Center centers it in that leftover space rather than across
        // the whole bar; with a 40dp inset and 96dp of actions, the title is centered between
        // them.
        Row(
            Modifier
                .fillMaxHeight()
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // h6 is only the default style here; a title lambda that passes its own style, as
            // ScreenWithBackButton does, overrides it.
            ProvideTextStyle(MaterialTheme.typography.h6) {
                title()
            }
        }
        // This row has no fill or weight, so it takes only its children's width at the trailing
        // end.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                actions()
            }
        }
    }
}

/**
 * Full-screen layout: a top bar with a back arrow and a title from a string resource, with the
 * caller's content stacked below in the same column.
 */
@Composable
fun ScreenWithBackButton(
    @StringRes titleRes: Int,
    navigateBack: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // tonalElevation 0.dp drops the default app-bar shadow; the title Text fills the weighted
        // title row and centers its text there.
        TopBar(
            title = {
                Text(
                    text = stringResource(id = titleRes),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = appTypography().titleStyle(),

                    )
            },
            navigationIcon = {
                IconButton(onClick = navigateBack) {
                    // With a null content description, the arrow itself gives accessibility
                    // services no label.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                }
            },
            tonalElevation = 0.dp
        )
        // Runs in ColumnScope after the bar, so the caller's content lays out below it.
        content()
    }
}

/**
 * Bar row height in dp, kept as a plain Float and converted with .dp where it is used.
 */
val DefaultHeight = 56f

/**
 * Shared container: the Surface sets color, content color, shape and elevation, and the inner Row
 * applies padding and a fixed height.
 */
@Composable
fun PaddedSurface(
    containerColor: Color,
    contentColor: Color,
    tonalElevation: Dp,
    contentPadding: PaddingValues,
    shape: Shape,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Surface(

        modifier = modifier,
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
        elevation = tonalElevation
    ) {
        // Padding comes before height in the chain, so the 56dp applies inside the padding and any
        // vertical padding adds to the total bar height.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(contentPadding)
                .height(DefaultHeight.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}
