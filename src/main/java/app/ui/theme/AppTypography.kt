/*
 * Defines the app's text styles: a four-weight font family from bundled font resources and a
 * Typography that sets body1 and overline on that family. Helper functions derive the other styles
 * by copying body1 with a new size, weight or line height. Callers pass the Typography in, so each
 * helper follows whichever Typography it is given. The get…Style functions are aliases onto the
 * named helpers.
 */
package app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.normelio.prod.normelio_app_android.R

object AppTypography {
    /**
     * The regular font has no explicit weight, so it takes the default normal weight and serves
     * body1's FontWeight.Normal; each other weight selects its own file.
     */
    val fontFamily = FontFamily(
        Font(R.font.lynkcotype_regular),
        Font(R.font.lynkcotype_bold, FontWeight.Bold),
        Font(R.font.lynkcotype_medium, FontWeight.Medium),
        Font(R.font.lynkcotype_light, FontWeight.Light),
    )

    /**
     * Only body1 and overline are customised; the other Material slots keep their default sizes
     * but use defaultFontFamily. Their colour is read from MaterialTheme.colors at call time, so
     * it comes from the theme around the caller.
     */
    @Composable
    fun createTypography(): Typography =
        Typography(
            defaultFontFamily = fontFamily,
            body1 = TextStyle(
                color = MaterialTheme.colors.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 18.sp
            ),
            overline = TextStyle(
                color = MaterialTheme.colors.onSurface,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 4.sp,
                lineHeight = 14.sp
            ),
        )

    @Composable
    fun bodyText(typography: Typography): TextStyle = typography.body1

    /**
     * lineHeight 18sp repeats body1's value, so in effect only the weight changes.
     */
    @Composable
    fun bodyEmphasizedText(typography: Typography): TextStyle =
        typography.body1.copy(fontWeight = FontWeight.Medium, lineHeight = 18.sp)

    /**
     * Built on captionText, so it is 12sp on a 14sp line with the colour replaced by light grey.
     */
    @Composable
    fun captionMutedText(typography: Typography): TextStyle =
        captionText(typography).copy(color = Color.LightGray)

    @Composable
    fun subtitleText(typography: Typography): TextStyle =
        typography.body1.copy(fontSize = 20.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp)

    @Composable
    fun titleText(typography: Typography): TextStyle =
        typography.body1.copy(fontSize = 24.sp, fontWeight = FontWeight.Medium, lineHeight = 28.sp)

    @Composable
    fun labelText(typography: Typography): TextStyle =
        typography.body1.copy(fontSize = 14.sp, lineHeight = 16.sp)

    @Composable
    fun labelEmphasizedText(typography: Typography): TextStyle =
        typography.body1.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp)

    @Composable
    fun captionText(typography: Typography): TextStyle =
        typography.body1.copy(fontSize = 12.sp, lineHeight = 14.sp)

    /**
     * Line height equals font size here (32sp on 32sp), whereas the other helpers add 2 to 4sp.
     */
    @Composable
    fun headlineText(typography: Typography): TextStyle =
        typography.body1.copy(fontSize = 32.sp, fontWeight = FontWeight.Medium, lineHeight = 32.sp)

    /** A row's title or a sheet's body line: body1 as it stands (16sp on an 18sp line). */
    @Composable
    fun getDisplayStyle(typography: Typography): TextStyle = bodyText(typography)

    /** The typography's overline (12sp medium, spaced). */
    @Composable
    fun getOverlineStyle(typography: Typography): TextStyle = typography.overline

    /** A compact button's label: the label text (14sp). */
    @Composable
    fun getLabelStyle(typography: Typography): TextStyle = labelText(typography)

    /** A button's label or a sheet's title: body1 in medium weight. */
    @Composable
    fun getButtonStyle(typography: Typography): TextStyle = bodyEmphasizedText(typography)
}
