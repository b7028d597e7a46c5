/*
 * Defines the app's four-weight font family, the Typography the theme uses, and a second
 * Typography built by createTypography with white body1 and overline. The getters derive title,
 * subtitle and caption styles by copying body1 of whatever Typography they are passed, so the same
 * getter yields different styles for the theme's typography and for createTypography's.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.normelio.prod.normelio_app_android.R
import androidx.compose.ui.graphics.Color

/**
 * The family comes from AppTypography in app.ui.theme, not from fontFamily below, and every style
 * but body1 keeps Material defaults.
 */
public val typography: Typography = run {
    val titleStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = app.ui.theme.AppTypography.fontFamily
    )
    Typography(body1 = titleStyle)
}

/**
 * Fonts come from two resource classes, and the regular font gets FontWeight.Normal by default, so
 * FontFamily matches each requested weight to one of these four.
 */
public val fontFamily: FontFamily = run {
    val regularFont = Font(
        resId = R.font.normelio_type_regular
    )
    val boldFont = Font(
        resId = eu.normelio.module.lynkcotheme.R.font.normelio_type_bold,
        weight = FontWeight.Bold
    )
    val mediumFont = Font(
        resId = R.font.normelio_type_medium,
        weight = FontWeight.Medium
    )
    val lightFont = Font(
        resId = eu.normelio.module.lynkcotheme.R.font.normelio_type_light,
        weight = FontWeight.Light
    )
    FontFamily(regularFont, boldFont, mediumFont, lightFont)
}

@Composable
public fun getTitleStyle(w: Typography): TextStyle {
    return w.body1
}

@Composable
public fun getSubtitleStyle(w: Typography): TextStyle {
    // Size, weight and line height change while color and family stay, so with createTypography's
    // body1 this gives white 20sp medium text.
    return w.body1.copy(
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 24.sp
    )
}

/**
 * Each call builds a new Typography, and defaultFontFamily gives fontFamily to every style that
 * sets none, body1 and overline included.
 */
@Composable
public fun createTypography(): Typography {
    val mediumBoldStyle = TextStyle(
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp
    )
    val smallStyle = TextStyle(
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 4.sp,
        lineHeight = 14.sp
    )
    return Typography(defaultFontFamily = fontFamily, body1 = mediumBoldStyle, overline = smallStyle)
}

@Composable
public fun getCaptionStyle(w: Typography): TextStyle {
    // Only size and line height change, so weight stays body1's, which is Normal for
    // createTypography's.
    return w.body1.copy(
        fontSize = 14.sp,
        lineHeight = 18.sp
    )
}
