package theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

/** Grey of a card's text and arrow while its action is off. */
val SecondaryGray = ColorPalette.Color27

/** The text under a card's overline title (home onboarding cards): 20sp medium on a 24sp line. */
fun Typography.subtitle(): TextStyle =
    body1.copy(fontSize = 20.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp)

/** A status card's title (fuel, battery): 16sp medium. */
fun Typography.cardTitle(): TextStyle =
    body1.copy(fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp)

/** A status card's value at its end (range, percentage): 16sp regular. */
fun Typography.cardValue(): TextStyle =
    body1.copy(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp)
