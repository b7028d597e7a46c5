package app.home.screen

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.common.navigation.NavRoute
import gauge.ProgressGauge
import java.util.Locale
import theme.CardBackground
import theme.SecondaryGray
import theme.appTypography
import theme.cardTitle
import theme.cardValue
import theme.subtitle

@Composable
fun OnboardingCard(
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    @StringRes buttonRes: Int,
    startColor: Color,
    endColor: Color,
    iconRes: Int,
    onClick: () -> Unit
) {
    // This spacer is emitted as a sibling before the card, so it follows the caller's layout.
    Spacer(modifier = Modifier.height(16.dp))

    // Measured card width in px, used as gradient radius and for the icon size
    var cardWidth by remember { mutableFloatStateOf(360f) }
    val resources = LocalContext.current.resources
    // The height is read in px and divided by density to get dp; for example, 600 px at density
    // 3.0 gives 200.dp. getDimensionPixelOffset truncates any fraction.
    val cardHeightPx = resources.getDimensionPixelOffset(R.dimen.onboarding_card_height)

    // onSizeChanged sits before padding, so cardWidth is the full width including the 16dp side
    // insets. Until the first measure it stays 360 px.
    BoxWithConstraints(
        modifier = Modifier
            .height((cardHeightPx / resources.displayMetrics.density).dp)
            .fillMaxWidth()
            .onSizeChanged { cardWidth = it.width.toFloat() }
            .padding(horizontal = 16.dp)
            .background(
                // Gradient radiates from the top-right corner
                brush = Brush.radialGradient(
                    colors = listOf(startColor, endColor),
                    center = Offset(Float.POSITIVE_INFINITY, 0f),
                    radius = cardWidth
                ),
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size((cardWidth / cardHeightPx * 224).dp),
            colorFilter = ColorFilter.tint(endColor)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 32.dp)
                .align(Alignment.BottomStart)
        ) {
            Text(
                text = stringResource(titleRes).uppercase(Locale.getDefault()),
                color = c1.v_2.a_5.current.g(),
                style = appTypography().overline
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(subtitleRes),
                color = c1.v_2.a_5.current.g(),
                style = appTypography().subtitle()
            )
            Spacer(modifier = Modifier.height(32.dp))
            PrimaryButton(
                buttonRes,
                isLoading = false,
                onClick = onClick
            )
        }
    }
}

@Composable
fun MyCarCard(
    service: NavRoute.MyCar,
    progress: Float,
    percentage: String,
    min: Color,
    max: Color,
    current: Color,
    icon: Int?,
    iconTint: Color?,
    isPrimary: Boolean = false,
    isActionEnabled: Boolean = false,
    clickable: Boolean = false,
    roundedTopCorners: Boolean = false,
    shouldDivide: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Define custom rounded shape
    val shape = RoundedCornerShape(
        topStart = if (!isPrimary && shouldDivide && roundedTopCorners) 0.dp else 8.dp,
        topEnd = if (!isPrimary && shouldDivide && roundedTopCorners) 0.dp else 8.dp,
        bottomEnd = if (!isPrimary && shouldDivide && !roundedTopCorners) 0.dp else 8.dp,
        bottomStart = if (!isPrimary && shouldDivide && !roundedTopCorners) 0.dp else 8.dp,
    )

    val textColor = if (isActionEnabled) c1.v_2.a_5.current.g() else SecondaryGray

    // Order matters. The first padding keeps the 16dp margin outside the shape, clip keeps
    // background and ripple inside the rounded corners, and the last padding insets the content.
    Row(
        modifier = Modifier
            .height(50.dp)
            .padding(horizontal = 16.dp)
            .clip(shape)
            .background(CardBackground, shape)
            .clickable {
                // The ripple shows on every tap, but onClick runs only for a non-primary card with
                // its action enabled.
                if (!isPrimary && isActionEnabled) {
                    onClick()
                }
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.size(width = 32.dp, height = 16.dp)) {
            ProgressGauge(
                progress,
                min,
                max,
                current,
                icon,
                iconTint,
                compact = true,
                dimmed = isPrimary || !isActionEnabled,
                enabled = clickable
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = if (isPrimary) "-" else {
                // Routes other than Battery and Fuel fall back to the tab_home title.
                stringResource(
                    when (service) {
                        is NavRoute.MyCar.Battery -> R.string.battery_title
                        is NavRoute.MyCar.Fuel -> R.string.fuel_title
                        else -> R.string.tab_home
                    }
                )
            },
            color = textColor,
            style = appTypography().cardTitle(),
        )
        // The weighted spacer pushes the percentage and arrow to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = percentage,
            style = appTypography().cardValue(),
            color = textColor,
        )
        // The arrow appears only when tapping can trigger onClick or the card is primary.
        if (isActionEnabled) {
            Spacer(modifier = Modifier.width(12.dp))
            Icon(
                painter = painterResource(R.drawable.ic_arrow_forward),
                contentDescription = null,
                tint = SecondaryGray
            )
        }
    }
}
