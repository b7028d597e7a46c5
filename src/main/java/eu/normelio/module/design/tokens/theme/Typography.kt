/*
 * Loads four bundled font files into one FontFamily and builds twelve TextStyle entries on it,
 * gathered in a single TextStyles holder. Every style sets a size, weight, line height and this
 * family. Only the two badge styles also center their text. Most line heights are the font size
 * plus 2sp; for example, body uses 16sp text on an 18sp line. Two styles add 4sp instead: heading
 * goes from 20sp to 24sp and headingLarge from 24sp to 28sp.
 */
package eu.normelio.module.design.tokens.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import com.normelio.prod.normelio_app_android.R

/**
 * Compose picks a face from this list by the weight that a style requests. The regular file has
 * the default Normal weight, so Normal, Medium, Bold and Light each map to their own file. Any
 * other weight, such as SemiBold, resolves to the closest listed face. No italic files are listed.
 */
internal val NormeLioFontFamily: FontFamily = FontFamily(
    Font(R.font.lynkcotype_regular),
    Font(R.font.lynkcotype_bold, weight = FontWeight.Bold),
    Font(R.font.lynkcotype_medium, weight = FontWeight.Medium),
    Font(R.font.lynkcotype_light, weight = FontWeight.Light),
)

/**
 * Every style hard-codes white text, so callers must override color for light surfaces. badgeLarge
 * uses a 16.8sp line height, which is 1.2 × 14sp. title's line height equals its 32sp size,
 * and overline adds 4sp tracking to 12sp text.
 */
internal val normeLioTypography = TextStyles(
    paragraphMedium = TextStyle(
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp,
        fontFamily = NormeLioFontFamily
    ),
    paragraph = TextStyle(
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp,
        fontFamily = NormeLioFontFamily
    ),
    headingSmall = TextStyle(
        color = Color.White,
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp,
        fontFamily = NormeLioFontFamily
    ),
    heading = TextStyle(
        color = Color.White,
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 24.sp,
        fontFamily = NormeLioFontFamily
    ),
    headingLarge = TextStyle(
        color = Color.White,
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 28.sp,
        fontFamily = NormeLioFontFamily
    ),

    title = TextStyle(
        color = Color.White,
        fontSize = 32.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 32.sp,
        fontFamily = NormeLioFontFamily
    ),
    overline = TextStyle(
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 4.sp,
        lineHeight = 14.sp,
        fontFamily = NormeLioFontFamily
    ),
    body = TextStyle(
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp,
        fontFamily = NormeLioFontFamily
    ),
    bodyMedium = TextStyle(
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 18.sp,
        fontFamily = NormeLioFontFamily
    ),
    paragraphSmall = TextStyle(
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 14.sp,
        fontFamily = NormeLioFontFamily
    ),
    badgeSmall = TextStyle(
        color = Color.White,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 12.sp,
        fontFamily = NormeLioFontFamily
    ),
    badgeLarge = TextStyle(
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 16.8.sp,
        fontFamily = NormeLioFontFamily
    ),
)

@Composable
private fun PreviewTypes() {
    LynkVerticalPreview {
    }
}
