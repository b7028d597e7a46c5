/*
 * Builds three banner pieces: an info bar that animates caller-supplied content in and out, a
 * loading banner, and a plain text banner. The loading and text banners both get their padding,
 * size and rounded background from bannerModifier, so they share margins and look. InfoMessageBar
 * draws nothing of its own. It only wraps the given content, plus an optional spacer, in matching
 * enter and exit animations.
 */
package app.webview2

import app.theme.getOverlineStyle
import app.theme.getLabelStyle
import app.theme.createTypography
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.home.HomeBannerState
import app.ui.theme.ColorPalette
import theme.BannerBackground

/**
 * topPadding is in dp. At 0 or below, no spacer is composed.
 */
@Composable
fun InfoMessageBar(visible: Boolean, topPadding: Float = 0f, infoBarContent: @Composable () -> Unit) {
    // Starts hidden and follows `visible` from an effect, so the bar animates in after the first composition
    var shown by remember { mutableStateOf(false) }
    LaunchedEffect(visible) { shown = visible }
    // Each mapper receives the content's full height and returns half of it, so the bar starts
    // half its height below its resting place, expands from its top edge and fades in from 30%
    // alpha.
    AnimatedVisibility(
        visible = shown,
        enter = slideInVertically(initialOffsetY = HalfValueMapper) +
            expandVertically(expandFrom = Alignment.Top) +
            fadeIn(initialAlpha = 0.3f),
        exit = slideOutVertically() + shrinkVertically() + fadeOut()
    ) {
        infoBarContent()
    }
    // The spacer uses the same shown flag as the bar, so the gap appears and disappears together
    // with it.
    if (topPadding > 0f) {
        AnimatedVisibility(
            visible = shown,
            enter = slideInVertically(initialOffsetY = HalfSizeMapper) +
                expandVertically(expandFrom = Alignment.Top) +
                fadeIn(initialAlpha = 0.3f),
            exit = slideOutVertically() + shrinkVertically() + fadeOut()
        ) {
            // A topPadding of 8f becomes an 8 dp tall gap.
            Spacer(Modifier.height(topPadding.dp))
        }
    }
}

@Composable
fun LoadingIndicator() {
    Row(
        modifier = bannerModifier(16f, false),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The qualified call targets a LoadingIndicator defined elsewhere, not this function.
        loading.LoadingIndicator(Modifier.size(24.dp))
        Spacer(Modifier.width(16.dp))
        // The text comes from the LOADING_CAR_DATA state's title resource, so editing that state
        // changes this banner.
        Text(
            text = stringResource(HomeBannerState.LOADING_CAR_DATA.titleResId),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = getOverlineStyle(createTypography())
        )
    }
}

@Composable
fun BannerText(
    text: String? = null,
    stringRes: Int = 0,
    color: Color = LocalContentColor.current,
    centered: Boolean = false,
    bottomPadding: Float = 16f
) {
    // A non-null text takes priority over stringRes. With text left null, stringRes must name a
    // real string resource, because its default of 0 is passed straight to stringResource.
    val resolved = text ?: stringResource(stringRes)
    // centered changes three things at once: alignment, text style, and through bannerModifier the
    // height (30 dp when centered, 48 dp otherwise).
    Box(
        modifier = bannerModifier(bottomPadding, centered),
        contentAlignment = if (centered) Alignment.Center else Alignment.CenterStart
    ) {
        Text(
            text = resolved,
            color = color,
            style = if (centered)
                getLabelStyle(createTypography())
            else
                getOverlineStyle(createTypography())
        )
    }
}

/**
 * Modifier order matters here. The first padding is an outer margin outside the painted
 * background, and the final padding insets the content 16 dp inside it. The background fills the
 * parent's width minus the 32 dp of side margins.
 */
fun bannerModifier(bottomPadding: Float, centered: Boolean) = Modifier
    .padding(start = 16.dp, end = 16.dp, bottom = bottomPadding.dp)
    .fillMaxWidth()
    .height(if (centered) 30.dp else 48.dp)
    .background(BannerBackground, RoundedCornerShape(8.dp))
    .padding(horizontal = 16.dp)
