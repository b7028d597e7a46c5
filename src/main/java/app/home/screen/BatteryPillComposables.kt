/*
 * Composables for the battery screen: a back bar, a car-guide dialog and the battery pill section,
 * plus pickers that map each BatteryState to a colour or icon. BatteryPill uses those pickers to
 * style the pill. It then lays out the charger type and the charge percentage. For Charging or
 * NotCharging only, it adds a status text whose link span reports taps through onClick.
 */
package app.home.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.common.getFormattedString
import app.common.getStringResource
import app.dialog.DialogModel
import app.dialog.TransitionDialog
import app.drawer.InfoRow
import app.drawer.ScreenWithBackButton
import app.home.BatteryState
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette
import app.webview.WebViewScreen
import webparams.WebViewParams
import app.webview2.PillWithText
import com.normelio.prod.normelio_app_android.R
import kotlin.math.roundToInt

@Composable
internal fun BatteryBackBar(
    popBackStack: () -> Unit,
) {
    // The content lambda is empty, so only the title and back button show, and popBackStack runs
    // on back.
    ScreenWithBackButton(R.string.battery_title, popBackStack) {}
}

@Composable
internal fun showCarGuide(
    uri: String,
    onDismissRequest: () -> Unit,
) {
    // Shows the page at uri in a web view inside a dialog titled with the car guide header, and
    // hands dismissal back through onDismissRequest.
    TransitionDialog(
        onDismissRequest = onDismissRequest,
        model = DialogModel(titleResId = R.string.car_guide_header),
    ) {
        WebViewScreen(WebViewParams(uri))
    }
}

@Composable
internal fun BatteryPill(
    status: BatteryState,
    level: Float,
    levelOverride: Float?,
    rangeValue: Int?,
    labelRes: Int?,
    titleRes: Int?,
    onClick: () -> Unit,
) {
    val statusColor = statusColor(status)
    val backgroundColor = backgroundColor(status)
    val contentColor = contentColor(status)
    // A null labelRes gives an empty status text rather than hiding it.
    val label = labelRes?.let { it.getStringResource() } ?: ""
    // titleRes wins over the range; without it the range string is formatted with rangeValue, or 0
    // when that is null.
    val title =
        titleRes?.let { it.getStringResource() } ?: R.string.battery_range_value.getFormattedString(rangeValue ?: 0)
    // The pill is filled from level alone, while the charge row below prefers levelOverride, so
    // the two can differ. A null iconTint falls back to the Material onSurface colour, and only
    // Charging blinks.
    PillWithText(
        percentage = level,
        backgroundColor = backgroundColor,
        fillColor = statusColor,
        borderColor = contentColor,
        statusText = label,
        valueText = title,
        iconId = statusIconRes(status),
        iconTint = iconTint(status) ?: androidx.compose.material.MaterialTheme.colors.onSurface,
        blink = status == BatteryState.Charging
    )
    Spacer(Modifier.height(24.dp))
    Divider(modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp))
    Image(
        painterResource(R.drawable.ic_type_2_plug),
        contentDescription = "Type 2 plug",
        modifier = Modifier.padding(bottom = 6.dp),
    )
    Text(
        text = R.string.battery_charger_type_2.getStringResource(),
        style = AppTypography.getDisplayStyle(AppTypography.createTypography()),
    )
    InfoRow(
        resId = R.string.battery_charge_level_title,
        valueText = R.string.battery_charge_level_value.getFormattedString(
            if (status == BatteryState.FullyCharged) {
                100
            } else {
                // The percentage comes from levelOverride, or from level when it is null, rounded to
                // the nearest integer (79.6 shows as 80); FullyCharged always shows 100.
                (levelOverride ?: level).roundToInt()
            }
        ),
    )
    Divider(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp))
    // Charging uses the extra-info string formatted with a newline argument, NotCharging uses the
    // no-power description, and every other state gets an empty string.
    val extraInfo = when (status) {
        BatteryState.Charging -> {
            // A trailing period is dropped here and appended again after the link
            R.string.battery_charging_extra_info.getFormattedString("\n").let {
                // maxOf keeps the count at zero for an empty string; "Charging." becomes
                // "Charging", while text without a final period is kept whole and still gets a
                // period after the link.
                val withoutLastCharacter = it.take(maxOf(0, it.length - 1))
                if (it.endsWith('.')) {
                    withoutLastCharacter
                } else {
                    it
                }
            }
        }

        BatteryState.NotCharging -> {
            R.string.battery_charger_error_plugged_in_no_power_description.getStringResource()
        }

        else -> null
    } ?: ""
    // The link text is loaded only for Charging; other states get an empty string.
    val extraInfoToDisplay = R.string.battery_charging_extra_info_click_here.getStringResource()
        .takeIf { status == BatteryState.Charging } ?: ""
    // NotCharging carries plain text with no annotation, so taps on it do nothing; other states
    // yield null and no text is drawn.
    val annotatedString = when (status) {
        BatteryState.Charging -> {
            buildAnnotatedString {
                append(extraInfo)
                // Only this tag is searched for on tap; the annotation's value is never read,
                // since a tap just calls onClick.
                pushStringAnnotation(
                    tag = "charge",
                    annotation = "https://www.carmaker.example/en/help/car-guide#app"
                )
                withStyle(
                    style = SpanStyle(
                        color = ColorPalette.Color10
                    )
                ) {
                    append(extraInfoToDisplay)
                }
                // Closing the annotation here keeps the trailing period outside the tappable
                // range.
                pop()
                append('.')
            }
        }

        BatteryState.NotCharging -> {
            buildAnnotatedString {
                append(extraInfo)
            }
        }

        else -> null
    }

    annotatedString?.let {
        // The handler is remembered per annotatedString and onClick. Looking up annotations from
        // offset to offset finds those covering the tapped character, so only taps on the link
        // span call onClick.
        ClickableText(
            text = annotatedString,
            style = AppTypography.getOverlineStyle(AppTypography.createTypography())
                .copy(color = ColorPalette.Color28, textAlign = TextAlign.Center),
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            onClick = remember(annotatedString, onClick) {
                { offset: Int ->
                    annotatedString.getStringAnnotations(
                        "charge",
                        offset,
                        offset
                    ).firstOrNull().let {
                        if (it != null) {
                            onClick()
                        }
                    }
                }
            },
        )
    }
}

/**
 * NotCharging and Unknown share one background, and any state not listed uses the FullyCharged
 * colour.
 */
@Composable
internal fun backgroundColor(batteryPillStatus: BatteryState): Color {
    return when (batteryPillStatus) {
        BatteryState.Charging -> ColorPalette.Color04
        BatteryState.FullyCharged -> ColorPalette.Color07
        BatteryState.LowThresholdPercentage -> ColorPalette.Color15
        BatteryState.NotCharging, BatteryState.Unknown -> ColorPalette.Color18
        else -> ColorPalette.Color07
    }
}

/**
 * Used as the pill's border colour; only NotCharging differs from statusColor.
 */
@Composable
internal fun contentColor(batteryPillStatus: BatteryState): Color {
    return when (batteryPillStatus) {
        BatteryState.NotCharging -> ColorPalette.Color20
        else -> statusColor(batteryPillStatus)
    }
}

/**
 * Fill colour of the pill and base of contentColor; states not listed use the FullyCharged colour.
 */
@Composable
internal fun statusColor(batteryPillStatus: BatteryState): Color {
    return when (batteryPillStatus) {
        BatteryState.Charging -> ColorPalette.Color05
        BatteryState.NotCharging -> ColorPalette.Color19
        BatteryState.FullyCharged -> ColorPalette.Color10
        BatteryState.Unknown -> ColorPalette.Color20
        BatteryState.LowThresholdPercentage -> ColorPalette.Color16
        else -> ColorPalette.Color10

    }
}

/**
 * Charging and FullyCharged share the power icon, and every state but NotCharging beyond those
 * passes null to the pill.
 */
@Composable
internal fun statusIconRes(batteryPillStatus: BatteryState): Int? {
    return when (batteryPillStatus) {
        BatteryState.Charging -> R.drawable.ic_power
        BatteryState.FullyCharged -> R.drawable.ic_power
        BatteryState.NotCharging -> R.drawable.ic_no_power
        else -> null
    }
}

/**
 * Only FullyCharged and Unknown get a tint; null makes BatteryPill use the theme's onSurface
 * colour.
 */
@Composable
internal fun iconTint(batteryPillStatus: BatteryState): Color? {
    return when (batteryPillStatus) {
        BatteryState.FullyCharged -> ColorPalette.Color21
        BatteryState.Unknown -> ColorPalette.Color20
        else -> null
    }
}
