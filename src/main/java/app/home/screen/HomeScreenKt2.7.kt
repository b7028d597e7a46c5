package app.home.screen

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.drawer.BulletList
import app.ui.components.SecondaryButton
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.normelio.prod.normelio_app_android.R
import support.accessibility.AppLogger

/**
 * Bottom-sheet content explaining why background location is needed. It emits its children
 * directly, so the caller's layout stacks them in order.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun showBackgroundLocationRationale(
    pakPermissionsState: MultiplePermissionsState,
    pakBackgroundPermissionState: PermissionState,
    toHideBottomSheet: () -> Unit,
) {
    Icon(
        painter = painterResource(id = R.drawable.ic_bt_error),
        tint = ColorPalette.Color20,
        contentDescription = null,
        modifier = Modifier
            .padding(start = 24.dp, top = 32.dp)
            .size(32.dp),
    )
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        text = stringResource(R.string.home_background_location_permission_rationale_title),
        modifier = Modifier.padding(horizontal = 24.dp),
        style = AppTypography.Title,
    )
    Text(
        text = stringResource(R.string.home_background_location_permission_rationale_description),
        modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 8.dp),
        color = ColorPalette.Color28,
    )
    // Read here because composition locals can't be read inside the when branches' callers later.
    // It is only used on API 30 and above.
    val packageManager = LocalContext.current.packageManager
    val bluetoothAndLocationOn =
        stringResource(R.string.home_background_location_permission_rationale_bullet_bluetooth_and_location_on)
    val nearbyDevices =
        stringResource(R.string.home_background_location_permission_rationale_bullet_nearby_devices)
    BulletList(
        // The background location bullet only applies from Android 10 on
        bullets = when {
            // Before Android 10 there is no separate background location permission, so only two
            // bullets are shown.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> arrayOf(
                bluetoothAndLocationOn,
                nearbyDevices,
            )
            // Android 10 has no PackageManager.backgroundPermissionOptionLabel, which needs API
            // 30, so the option name comes from a bundled string instead.
            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> arrayOf(
                bluetoothAndLocationOn,
                stringResource(R.string.home_background_location_permission_rationale_bullet_background_location, stringResource(R.string.home_background_location_permission_rationale_always_allow)),
                nearbyDevices,
            )
            else -> arrayOf(
                bluetoothAndLocationOn,
                stringResource(R.string.home_background_location_permission_rationale_bullet_background_location, packageManager.backgroundPermissionOptionLabel),
                nearbyDevices,
            )
        },
        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp)
    )
    // Captured during composition because LocalContext cannot be read inside the non-composable
    // onClick lambda.
    val ctx = LocalContext.current
    // The label and onClick test the same condition, so the text always matches the action. If
    // every permission is granted or a rationale is due, it opens the app's system settings page.
    // Otherwise it launches the permission request. Either way the sheet is hidden afterwards.
    ActionButton(
        R.string.home_background_location_permission_rationale_settings
            .takeIf { pakPermissionsState.allPermissionsGranted || pakPermissionsState.shouldShowRationale }
            ?: R.string.home_background_location_permission_rationale_button,
        Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 16.dp),
        onClick = {
            AppLogger.log(
                "PAK Permissions ALL ${if (pakPermissionsState.allPermissionsGranted) "Granted" else "Denied"}" +
                        " shouldShowRationale=${pakPermissionsState.shouldShowRationale}\n" +
                        "${pakPermissionsState.permissions.joinToString { it.permission + " " + it.status }}\n" +
                        "background ${pakBackgroundPermissionState.status}"
            )
            if (pakPermissionsState.allPermissionsGranted || pakPermissionsState.shouldShowRationale)
                ctx.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:com.example.carapp")
                    )
                )
            else
                pakPermissionsState.launchMultiplePermissionRequest()

            toHideBottomSheet()
        },
    )
    // Dismiss only hides the sheet. No permission request or settings screen is opened.
    SecondaryButton(
        R.string.home_digital_key_create_banner_dismiss,
        Modifier.padding(horizontal = 24.dp),
        onClick = { toHideBottomSheet() },
    )
    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
fun showActionRow(
    textId: Int,
    iconId: Int,
    isTopConnected: Boolean = false,
    isBottomConnected: Boolean = false,
    onClick: () -> Unit
) {
    // A true flag rounds that edge's corners by 8dp, and false leaves them square. For example,
    // top true and bottom false gives a row rounded only at the top.
    val topRadius: Float = if (isTopConnected) 8f else 0f
    val bottomRadius: Float = if (isBottomConnected) 8f else 0f
    val shape = RoundedCornerShape(
        topStart = topRadius.dp,
        topEnd = topRadius.dp,
        bottomEnd = bottomRadius.dp,
        bottomStart = bottomRadius.dp
    )
    // The order matters. The first padding is a 16dp margin outside the coloured shape. The clip
    // comes before clickable, so the ripple stays inside the shape. The last padding is inside the
    // tap area, so the whole 56dp row responds. That leaves 24dp of height for the content.
    val modifier = Modifier
        .height(56.dp)
        .padding(horizontal = 16.dp)
        .background(
            color = ColorPalette.Color23,
            shape = shape
        )
        .clip(shape)
        .clickable { onClick() }
        .padding(16.dp)


    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface
        )

        Spacer(modifier = Modifier.width(16.dp))

        Text(
            text = stringResource(textId),
            style = AppTypography.Button
        )

        // Takes all remaining width, pushing the arrow to the row's end.
        Spacer(modifier = Modifier.weight(1f))

        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_forward),
            contentDescription = null,
            tint = ColorPalette.Color27
        )
    }
}

@Composable
fun showOpenDoorSheet(
    toShowBottomSheet: (openBottomSheet: @Composable ColumnScope.() -> Unit) -> Unit,
    toHideBottomSheet: () -> Unit,
) {
    // CenterEnd places the IconButton at the right edge, vertically centred over the text column.
    Box(
        contentAlignment = Alignment.CenterEnd,
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
            .background(color = ColorPalette.Color23, shape = RoundedCornerShape(8.dp))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Alert icon
            Icon(
                painter = painterResource(id = R.drawable.ic_warning),
                contentDescription = null,
                tint = ColorPalette.Color20
            )

            Spacer(Modifier.height(8.dp))

            // Title
            Text(
                text = stringResource(R.string.home_open_door_sheet_title),
                style = AppTypography.TitleSmall
            )

            Spacer(Modifier.height(4.dp))

            // Subtitle
            Text(
                text = stringResource(R.string.home_open_door_banner_subtitle),
                color = ColorPalette.Color28,
                style = AppTypography.Overline
            )
        }

        // The sheet content is passed as a lambda and composed by the caller when the sheet opens.
        // toHideBottomSheet is handed on so that content can close the sheet itself.
        IconButton(onClick = {
            toShowBottomSheet {
                OpenDoorSheetContent(toHideBottomSheet = toHideBottomSheet)
            }
        }) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_forward),
                contentDescription = null
            )
        }
    }
    Spacer(Modifier.height(24.dp))
}
