package app.home.screen

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.normelio.app.crisp.data.user.CarRole
import com.normelio.app.crisp.data.user.CarRoleTypes
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.design.compositions.carcard.CarCard
import eu.normelio.module.design.compositions.carcard.CarCardType
import eu.normelio.module.design.tokens.theme.lynkSpacings
import eu.normelio.module.evreza.evreZaDependency
import java.util.Locale
import app.ui.theme.ColorPalette
import app.ui.theme.AppTypography
import app.apiresult.ApiResult
import app.home.ConnectionState
import app.vehicle.CarStatus
import logging.Logger

@Composable
fun BluetoothKeyStatus(
    status: ConnectionState,
    isPakActivatedResult: ApiResult<Boolean>,
    permissionState: com.google.accompanist.permissions.a_2,
    permissionsState: com.google.accompanist.permissions.n_2,
    content: (@Composable ColumnScope.() -> Unit) -> Unit,
    onGranted: () -> Unit
) {
    Logger.info("Pak BT indicator $status isPakActivatedResult=$isPakActivatedResult")
    val context = LocalContext.current
    val shape = CircleShape
    val isError = status == ConnectionState.HardwareOrPermissionsError
    // True only when the key is activated and the status is a hardware or permission error, so the
    // permission branch and the error icon never show for a healthy connection.
    val isPakActivated = isPakActivatedResult.getOrNull() == true && isError
    val indicatorColor by animateColorAsState(
        targetValue = when {
            // Connected is checked first, but it cannot clash with isPakActivated, which needs the
            // error status.
            status == ConnectionState.Connected -> ColorPalette.Color05
            isPakActivated -> ColorPalette.Color18
            else -> ColorPalette.Color23
        }, animationSpec = tween(), label = ""
    )
    // A NullValue result disables taps unless the status is an error; Loading, failure and false
    // results stay tappable.
    val enabled = isPakActivatedResult !is ApiResult.NullValue || isError
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(indicatorColor, shape)
            .clip(shape)
            .clickable(enabled = enabled) {
                if (isPakActivated) {
                    // Activated key with a hardware or permission problem: show the permission content
                    content {
                        PermissionGateContent(
                            permissionState = permissionState,
                            permissionsState = permissionsState,
                            onPermissionsGranted = onGranted
                        )
                    }
                } else {
                    // This re-reads activation without the status check: an activated key in any
                    // non-error state opens the key screen, while false, null or failed results
                    // start the add-key flow.
                    val isActivated = isPakActivatedResult.getOrNull() == true
                    if (isActivated) {
                        val intent = Intent(
                            context,
                            evreZaDependency.evreZaActivity
                        )
                        context.startActivity(intent)
                    } else {
                        context.startActivity(
                            evreZaDependency.evreZaActivityIntentWithAddKeyLaunch
                        )
                    }
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        val iconColor by animateColorAsState(
            targetValue = when {
                // Unavailable dims the icon even though the background keeps the default color.
                status == ConnectionState.Unavailable -> ColorPalette.Color27
                isPakActivated -> ColorPalette.Color20
                else -> MaterialTheme.colorScheme.primary
            }, animationSpec = tween(), label = ""
        )
        Icon(
            painter = painterResource(
                id = when {
                    // Any status other than Connected without the activated error shows the
                    // disabled icon, including when activation failed to load.
                    status == ConnectionState.Connected -> R.drawable.ic_bluetooth
                    isPakActivated -> R.drawable.ic_bt_error
                    else -> R.drawable.ic_bluetooth_disabled
                }
            ),
            contentDescription = null,
            tint = iconColor
        )
    }
}

@Composable
fun EvreZaOptionRow(
    @DrawableRes iconRes: Int,
    title: String,
    subtitle: String,
    enabled: Boolean = true,
    topSpacing: Boolean = false,
    bottomSpacing: Boolean = false,
    onClick: () -> Unit
) {
    // These values are corner radii, not padding: 8 rounds that edge so stacked rows read as one
    // grouped block, 0 keeps it square where rows meet.
    val topPadding = if (topSpacing) 8f else 0f
    val bottomPadding = if (bottomSpacing) 8f else 0f
    val verticalAlignment = Alignment.CenterVertically
    // The horizontal padding sits outside the background and click area, while the inner 16 dp
    // comes after clickable so the ripple covers the whole padded row.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(
                ColorPalette.Color23,
                RoundedCornerShape(topPadding.dp, topPadding.dp, bottomPadding.dp, bottomPadding.dp)
            )
            .clickable(
                enabled = enabled,
                onClick = onClick,
            )
            .padding(16.dp),
        verticalAlignment = verticalAlignment
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = iconRes),
            contentDescription = null,
            tint = if (enabled) MaterialTheme.colorScheme.primary else ColorPalette.Color27,
        )
        Spacer(Modifier.width(16.dp))
        Column {
            Text(
                text = title,
                color = when {
                    enabled -> MaterialTheme.colorScheme.primary
                    else -> ColorPalette.Color27
                },
                style = AppTypography.getBodyStyle(AppTypography.typography())
            )
            if (subtitle.isNotEmpty()) {
                Spacer(Modifier.width(4.dp))
                Text(
                    text = subtitle,
                    color = when {
                        enabled -> ColorPalette.Color28
                        else -> ColorPalette.Color27
                    },
                    style = AppTypography.getCaptionStyle(AppTypography.typography())
                )
            }
        }
        // The weighted spacer pushes the arrow to the end of the row.
        Spacer(Modifier.weight(1f).width(12.dp))
        if (enabled) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_forward),
                contentDescription = null,
                tint = ColorPalette.Color27
            )
        }
    }
}

@Composable
fun CarRoleCard(
    isLoading: Boolean,
    carStatus: CarStatus,
    role: CarRole?
) {
    val carColor = carStatus.carColor
    // LOADING is shown while loading or when either the car color or the role is missing.
    val cardType = if (!isLoading && carColor != null && role != null) {
        // A fixed locale keeps lowercasing independent of the device language; any color name
        // containing "blue" counts, and every other color maps to the black cards.
        val isBlueCar = carColor.lowercase(Locale.UK).contains("blue")
        val isBorrower = (role.carRoleType in listOf(
            CarRoleTypes.Borrower,
            CarRoleTypes.UpcomingBorrower
        ))
        // Exact match only; any other propulsion text, including null, falls to the PHEV cards.
        val isHev =
            (carStatus.propulsionType == "Hybrid Electric Vehicle")
        // Arms run from most to least specific, so a blue hybrid borrower matches the first arm
        // before the broader ones.
        when {
            isBlueCar && isBorrower && isHev -> CarCardType.BORROWER_HEV_BLUE
            isBlueCar && isBorrower -> CarCardType.BORROWER_PHEV_BLUE
            isBlueCar && isHev -> CarCardType.OWNER_HEV_BLUE
            isBlueCar -> CarCardType.OWNER_PHEV_BLUE
            !isBlueCar && isBorrower && isHev -> CarCardType.BORROWER_HEV_BLACK
            !isBlueCar && isBorrower -> CarCardType.BORROWER_PHEV_BLACK
            !isBlueCar && isHev -> CarCardType.OWNER_HEV_BLACK
            else -> CarCardType.OWNER_PHEV_BLACK
        }
    } else CarCardType.LOADING
    CarCard(modifier = Modifier.padding(horizontal = lynkSpacings.medium), type = cardType)
}
