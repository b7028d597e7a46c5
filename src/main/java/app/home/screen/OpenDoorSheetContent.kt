/*
 * Emits, top to bottom, a rounded status strip with the last-updated time, a warning icon, a
 * title, a subtitle and a secondary button wired to onCtaClick. As a ColumnScope extension it must
 * run inside a Column, which stacks these children in call order. Every child keeps a 24 dp start
 * inset, so their left edges line up.
 */
package app.home.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawer.SecondaryButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text as Text2
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette
import app.vehicle.CarStatus.CarStatusFormatter as TimeFormats
import com.normelio.prod.normelio_app_android.R
import java.time.ZonedDateTime

/**
 * The "last updated" time is read from the clock on each composition, so it changes only when this
 * content recomposes. A null from TimeFormats.formatTime becomes an empty argument.
 */
@Composable
fun ColumnScope.OpenDoorSheetContent(
    onCtaClick: () -> Unit,
) {
    // padding comes before height and background, so the 30 dp strip and its rounded fill sit
    // inside a 24 dp margin, and the box takes 78 dp of height in all.
    Box(
        modifier =
            Modifier
                .padding(24.dp)
                .height(30.dp)
                .fillMaxWidth()
                .background(
                    color = ColorPalette.statusBackground,
                    shape = RoundedCornerShape(8.dp),
                ),
        contentAlignment = Alignment.Center,
    ) {
        Text2(
            text = stringResource(R.string.status_last_updated, TimeFormats.formatTime(ZonedDateTime.now()) ?: ""),
            style = AppTypography.typography.labelLarge,
        )
    }

    // A null contentDescription marks the icon as decorative for accessibility services; only a
    // start inset is set, matching the 24 dp edge of the texts.
    Icon(
        painter = painterResource(id = R.drawable.ic_warning),
        contentDescription = null,
        tint = ColorPalette.warningIcon,
        modifier =
            Modifier
                .padding(start = 24.dp)
                .size(32.dp),
    )

    Spacer(modifier = Modifier.height(24.dp))

    Text2(
        text = stringResource(R.string.home_open_door_sheet_title),
        modifier = Modifier.padding(horizontal = 24.dp),
        style = AppTypography.typography.labelMedium,
    )

    Text2(
        text = stringResource(R.string.home_open_door_sheet_subtitle),
        color = ColorPalette.secondaryText,
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
    )

    // remember keyed on onCtaClick keeps one lambda across recompositions and builds a new one
    // only when a different callback arrives, so SecondaryButton gets a stable onClick.
    val closeSheetAnd = remember(onCtaClick) { { onCtaClick() } }
    // The 8 dp top inset adds to the subtitle's 16 dp bottom padding, leaving 24 dp above the
    // button, the same gap as the spacer above the title.
    SecondaryButton(
        textId = R.string.home_open_door_sheet_cta_title,
        onClick = closeSheetAnd,
        modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 24.dp),
    )
}
