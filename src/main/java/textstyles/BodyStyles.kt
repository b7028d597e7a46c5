package textstyles

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Body text, medium weight: 14sp on an 18sp line. */
@Composable
fun Typography.bodyMediumStyle(): TextStyle =
    bodyMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 18.sp)

/** Body text, regular weight: 14sp on an 18sp line. */
@Composable
fun Typography.bodyRegularStyle(): TextStyle =
    bodyMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 18.sp)
