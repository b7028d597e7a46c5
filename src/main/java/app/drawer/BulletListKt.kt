/*
 * Renders an array of strings as one Text in which each string becomes its own paragraph, starting
 * with a tab, a bullet and a tab, with wrapped lines indented by 22sp.
 */
package app.drawer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

@Composable
internal fun BulletList(
    texts: Array<String>,
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.secondaryText
) = Text(
    text = buildAnnotatedString {
        texts.forEach {
            // Wrapped lines are indented so they line up after the bullet.
            withStyle(style = ParagraphStyle(textIndent = TextIndent(restLine = 22.sp))) {
                // Each entry is wrapped in its own ParagraphStyle block, so entries break onto
                // separate lines without an explicit newline; an empty array yields empty text.
                append("\t")
                append("\u2022")
                append("\t")
                append(it)
            }
        }
    },
    modifier = modifier,
    color = color
)
