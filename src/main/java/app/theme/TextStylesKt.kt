package app.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** The typography's overline style as it stands (12sp, spaced capitals' line). */
@Composable
public fun getOverlineStyle(w: Typography): TextStyle {
    return w.overline
}

/** A label: body1 at 14sp with a 16sp line height. */
@Composable
public fun getLabelStyle(w: Typography): TextStyle {
    return w.body1.copy(
        fontSize = 14.sp,
        lineHeight = 16.sp
    )
}

/** Body text: the typography's body1 as it stands. */
@Composable
public fun getBodyStyle(w: Typography): TextStyle {
    return w.body1
}
