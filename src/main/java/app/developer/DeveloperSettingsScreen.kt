/*
 * Builds the developer settings page as one scrolling Compose column of sections: environment,
 * mock switch and auth token, app details, car roles, permissions, three mock flags, an optional
 * battery block and a final button. renderSettingsScreen reads its data from DevSettingsUiState
 * and the context and forwards each user action to a callback it was given. The isMocked flag is
 * passed to the role, permission and flag sections as their enabled flag. The permissions flow is
 * collected once, and the same snapshot feeds both the role rows, which toggle permissions by
 * index, and the permission checkboxes.
 */
package app.developer

import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import app.apiresult.ApiResult
import app.core.Environment
import app.drawer.LabeledCheckbox
import app.drawer.OptionRow
import app.drawer.ScreenWithBackButton
import app.developer.DevSettingsState.DevSettingsUiState
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette
import com.normelio.app.crisp.data.permission.PermissionsData
import com.normelio.app.crisp.data.user.CarRoleTypes
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.vehicle.model.BatteryStatus
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** The developer settings page: its sections and rows. */
object DeveloperSettingsScreen {

/**
 * Sections render top to bottom in call order. Each renderSectionHeader adds its own spacing, so a
 * new section needs no extra Spacer before its header. Callbacks are passed through unchanged
 * except onMockChanged, which is wrapped in a lambda.
 */
@Composable
fun renderSettingsScreen(
    uiState: DevSettingsUiState,
    popBackStack: () -> Unit,
    putAuthTokenFromClipboard: (String) -> Unit,
    onEnvironmentSelect: (Environment) -> Unit,
    onMockedCarRoleSelect: (CarRoleTypes?) -> Unit,
    onPermissionEnabledToggle: (Int) -> Unit,
    onMockChanged: (Boolean) -> Unit,
    cleanData: () -> Unit,
    toggleRollMockingStatesEnabled: () -> Unit,
    toggleIsDrivingUsageMode: () -> Unit,
    toggleIsPackActivated: () -> Unit,
) {
    ScreenWithBackButton(R.string.titleDeveloperSettings, popBackStack) {
        // verticalScroll with rememberScrollState keeps the scroll position across recompositions.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            renderSectionHeader(R.string.titleSettingsEnvironment)
            // Read once and reused as the enabled flag for the car role, permission, usage mode,
            // pack and rolling state sections.
            val isMocked = uiState.isMocked
            // isEnabled is fixed to false here rather than taken from the state; the last two
            // environment rows are disabled inside renderEnvironmentSelector either way.
            renderEnvironmentSelector(uiState.environment, onEnvironmentSelect, isEnabled = false)
            Spacer(modifier = Modifier.height(16.dp))
            renderMockedDataToggle(isMocked, cleanData, { onMockChanged(it) })
            Spacer(modifier = Modifier.height(16.dp))
            renderAuthToken(uiState.authToken, putAuthTokenFromClipboard)

            renderSectionHeader(R.string.titleSettingsAppDetails)
            // Only the first row of this group gets isTopPadded and only the last gets
            // isBottomPadded, so the three rows draw as one card with rounded outer corners.
            renderSettingsRow(R.string.titleSettingsAppVersion, "2.5.0(3469) release", isTopPadded = true)
            renderSettingsRow(
                R.string.titleSettingsAppPackage,
                LocalContext.current.applicationContext.packageName
            )
            // The branch name comes from the gitBranch string resource, read through the current
            // context.
            renderSettingsRow(R.string.titleSettingsBranch, LocalContext.current.getString(R.string.gitBranch), isBottomPadded = true)

            // Collection starts from ApiResult.Empty. Whenever this yields null, every
            // permission checkbox shows unchecked and role clicks toggle nothing.
            val permissions = uiState.enabledPermissionsFlow
                .collectAsState(initial = ApiResult.Empty)
                .value
                .getOrNull() as PermissionsData?

            renderSectionHeader(R.string.titleSettingsCarRoles)
            // mockedCarRoleType decides which row is selected, while originalCarRoleType only
            // decides which label carries the original suffix.
            renderCarRoles(
                uiState.originalCarRoleType,
                uiState.mockedCarRoleType,
                permissions,
                onMockedCarRoleSelect,
                onPermissionEnabledToggle,
                isMocked
            )
            renderSectionHeader(R.string.titleSettingsPermissions)
            // Uses the same permissions snapshot that renderCarRoles received above.
            renderPermissions(permissions, onPermissionEnabledToggle, isMocked)

            renderSectionHeader(R.string.titleSettingsUsageMode)
            renderDrivingUsageToggle(uiState.isDrivingUsageMode, toggleIsDrivingUsageMode, isMocked)

            renderSectionHeader(R.string.titleSettingsIsPakActivated)
            renderPackActivatedToggle(uiState.isPakActivated, toggleIsPackActivated, isMocked)

            renderSectionHeader(R.string.titleSettingsRollingStates)
            renderRollingStatesToggle(uiState.isRollingMockedStatesEnabled, toggleRollMockingStatesEnabled, isMocked)

            // When batteryStatus is null, the battery header, rows and trailing spacer are all
            // skipped.
            val bt = uiState.batteryStatus
            if (bt != null) {
                renderSectionHeader(R.string.titleSettingsLegacyBatterStatus)
                renderBatteryStatus(bt)
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Styled like the clean data and auth token buttons, with 16dp horizontal padding and
            // the buttonBackground container color.
            Button(
                onClick = NavigateToPreNorneNo,
                modifier = Modifier.padding(horizontal = 16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ColorPalette.buttonBackground,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
                content = DeveloperComposables.openNorneNoLambda
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}


/**
 * Draws six role choices in a fixed order: unselected (null), Unknown, MainUser, DelegatedDriver,
 * Borrower and UpcomingBorrower. Every row gets the same mocked role, permissions snapshot and
 * callbacks. renderRoleItem decides selection and permission changes for each row.
 */
@Composable
fun renderCarRoles(
    originalCarRoleType: CarRoleTypes?,
    mockedCarRoleType: CarRoleTypes?,
    permissions: PermissionsData?,
    onMockedCarRoleSelect: (CarRoleTypes?) -> Unit,
    onPermissionEnabledToggle: (Int) -> Unit,
    isMocked: Boolean,
) {
    // Built once and appended only to the row whose role equals originalCarRoleType. For example,
    // with an original role of MainUser only the car owner label gets it, and with a null original
    // only the unselected row does.
    val originalSuffix =
        " (${stringResource(R.string.labelCarRoleTypeOriginal)})"

    val nullSiffix = if (originalCarRoleType == null) originalSuffix else ""
    renderRoleItem(
        null,
        stringResource(R.string.labelCarRoleTypeUnselected) + nullSiffix,
        mockedCarRoleType,
        permissions,
        isMocked,
        onMockedCarRoleSelect,
        onPermissionEnabledToggle
    )
    val unknownSuffix = if (originalCarRoleType == CarRoleTypes.Unknown) originalSuffix else ""
    renderRoleItem(
        CarRoleTypes.Unknown,
        stringResource(R.string.labelCarRoleTypeNonCarHolder) + unknownSuffix,
        mockedCarRoleType,
        permissions,
        isMocked,
        onMockedCarRoleSelect,
        onPermissionEnabledToggle
    )
    val mainUserSuffix = if (originalCarRoleType == CarRoleTypes.MainUser) originalSuffix else ""
    renderRoleItem(
        CarRoleTypes.MainUser,
        stringResource(R.string.labelCarRoleTypeCarOwner) + mainUserSuffix,
        mockedCarRoleType,
        permissions,
        isMocked,
        onMockedCarRoleSelect,
        onPermissionEnabledToggle
    )
    val delegatedDriverSuffix =
        if (originalCarRoleType == CarRoleTypes.DelegatedDriver) originalSuffix else ""
    renderRoleItem(
        CarRoleTypes.DelegatedDriver,
        stringResource(R.string.labelCarRoleTypeDelegatedDriver) + delegatedDriverSuffix,
        mockedCarRoleType,
        permissions,
        isMocked,
        onMockedCarRoleSelect,
        onPermissionEnabledToggle
    )

    val borrowerSuffix =
        if (originalCarRoleType == CarRoleTypes.Borrower) originalSuffix else " "
    renderRoleItem(
        CarRoleTypes.Borrower,
        stringResource(R.string.labelCarRoleTypeBorrower) + borrowerSuffix,
        mockedCarRoleType,
        permissions,
        isMocked,
        onMockedCarRoleSelect,
        onPermissionEnabledToggle
    )
    val upcomingBorrowerSuffix =
        if (originalCarRoleType == CarRoleTypes.UpcomingBorrower) originalSuffix else " "
    renderRoleItem(
        CarRoleTypes.UpcomingBorrower,
        stringResource(R.string.labelCarRoleTypeUpcomingBorrower) + upcomingBorrowerSuffix,
        mockedCarRoleType,
        permissions,
        isMocked,
        onMockedCarRoleSelect,
        onPermissionEnabledToggle
    )
}

// Toggles the permission when its current state equals [expected].
fun invokeIfPermissionMatches(
    permission: Int, permissions: PermissionsData?,
    onPermissionEnabledToggle: (Int) -> Unit,
    expected: Boolean
) {
    // Maps the integer index to one field of PermissionsData. renderPermissions and the role rules
    // in renderRoleItem use the same indices. An index outside 0 to 5, or a null permissions
    // object, gives null.
    val value = when (permission) {
        0 -> permissions?.honkAndFlash
        1 -> permissions?.vehicleStatus
        2 -> permissions?.doorLockAndUnlock
        3 -> permissions?.climateControl
        4 -> permissions?.vehicleLocation
        5 -> permissions?.staticData
        else -> null
    }

    // A null value never matches, so unknown indices and missing permission data request no
    // toggle.
    if (value != null && value == expected) {
        onPermissionEnabledToggle.invoke(permission)
    }
}


/**
 * Renders one selectable role row. On click, it reports the role and then requests permission
 * toggles so the permission set follows that role. The rules compare against the permissions
 * snapshot taken at composition, not any value updated by onMockedCarRoleSelect.
 */
@Composable
fun renderRoleItem(
    role: CarRoleTypes?,
    label: String,
    currentRole: CarRoleTypes?,
    permissions: PermissionsData?,
    isMocked: Boolean,
    onMockedCarRoleSelect: (CarRoleTypes?) -> Unit,
    onPermissionToggle: (Int) -> Unit,
) {
    // Nullable roles are compared with ==, so the unselected row (role null) is selected when
    // currentRole is null.
    OptionRow(
        title = label,
        backgroundColor = ColorPalette.cardBackground,
        selected = currentRole == role,
        enabled = isMocked
    ) {
        onMockedCarRoleSelect.invoke(role)
        // The null and Unknown rows change no permissions.
        when (role) {
            null -> {
            }

            CarRoleTypes.Unknown -> {
            }

            // Indices 0, 2 and 3 are toggled only if currently true, and 5, 1 and 4 only if
            // currently false. For example, with all six permissions true, toggles are requested
            // for 0, 2 and 3 only.
            CarRoleTypes.Borrower -> {
                arrayOf(0, 2, 3).forEach {
                    invokeIfPermissionMatches(it, permissions, onPermissionToggle, true)
                }
                arrayOf(5, 1, 4).forEach {
                    invokeIfPermissionMatches(it, permissions, onPermissionToggle, false)
                }
            }

            // Indices 1, 0, 2 and 3 are toggled only if currently true, and 5 and 4 only if
            // currently false. With all six false, toggles are requested for 5 and 4 only.
            CarRoleTypes.UpcomingBorrower -> {
                arrayOf(1, 0, 2, 3).forEach {
                    invokeIfPermissionMatches(it, permissions, onPermissionToggle, true)
                }
                arrayOf(5, 4).forEach {
                    invokeIfPermissionMatches(it, permissions, onPermissionToggle, false)
                }
            }

            else -> {
                // MainUser and DelegatedDriver land here. Any of the six indices that is currently
                // false gets a toggle, and true ones are left alone.
                arrayOf(5, 1, 0, 2, 3, 4).forEach {
                    invokeIfPermissionMatches(it, permissions, onPermissionToggle, false)
                }
            }
        }
    }
}


/**
 * Shows five checkboxes for indices 1 to 5. Index 0, honkAndFlash, has no checkbox here and
 * changes only through the role rules. A null permissions object shows every box unchecked, since
 * null == true is false. Each box requests a toggle of its index and ignores the new checked
 * value.
 */
@Composable
fun renderPermissions(
    permissions: PermissionsData?,
    onPermissionEnabledToggle: (Int) -> Unit,
    isMocked: Boolean
) {

    LabeledCheckbox(
        label = stringResource(R.string.labelPermissionVehicleStatus),
        color = ColorPalette.cardBackground,
        checked = permissions?.vehicleStatus == true,
        enabled = isMocked,
        onCheckedChanged = { onPermissionEnabledToggle(1) },
    )

    LabeledCheckbox(
        label = stringResource(R.string.labelPermissionDoorLockAndUnlock),
        color = ColorPalette.cardBackground,
        checked = permissions?.doorLockAndUnlock == true,
        enabled = isMocked,
        onCheckedChanged = { onPermissionEnabledToggle(2) },
    )

    LabeledCheckbox(
        label = stringResource(R.string.labelPermissionClimateControl),
        color = ColorPalette.cardBackground,
        checked = permissions?.climateControl == true,
        enabled = isMocked,
        onCheckedChanged = { onPermissionEnabledToggle(3) },
    )

    LabeledCheckbox(
        label = stringResource(R.string.labelPermissionVehicleLocation),
        color = ColorPalette.cardBackground,
        checked = permissions?.vehicleLocation == true,
        enabled = isMocked,
        onCheckedChanged = { onPermissionEnabledToggle(4) },
    )

    LabeledCheckbox(
        label = stringResource(R.string.labelPermissionStaticData),
        color = ColorPalette.cardBackground,
        checked = permissions?.staticData == true,
        enabled = isMocked,
        onCheckedChanged = { onPermissionEnabledToggle(5) },
    )
}

@Composable
fun renderEnvironmentSelector(
    selectedEnvironment: Environment,
    onEnvironmentSelect: (Environment) -> Unit,
    isEnabled: Boolean,
) {

    // Labels map to environments as production to PROD, UAT to QA, dev to VAT and CAT to CAT. Only
    // the first row gets top spacing, and only the last is marked isLast.
    OptionRow(
        titleRes = R.string.labelEnvironmentProduction,
        backgroundColor = ColorPalette.cardBackground,
        selected = selectedEnvironment == Environment.PROD,
        enabled = isEnabled,
        showTopSpacing = true,
        onSelect = { onEnvironmentSelect.invoke(Environment.PROD) },
    )

    OptionRow(
        titleRes = R.string.labelEnvironmentUat,
        backgroundColor = ColorPalette.cardBackground,
        selected = selectedEnvironment == Environment.QA,
        enabled = isEnabled,
        onSelect = { onEnvironmentSelect.invoke(Environment.QA) },
    )

    // These two rows ignore isEnabled and pass enabled = false with an empty onSelect. They can
    // show as selected but never call onEnvironmentSelect.
    OptionRow(
        titleRes = R.string.labelEnvironmentDev,
        backgroundColor = ColorPalette.cardBackground,
        selected = selectedEnvironment == Environment.VAT,
        enabled = false,
        onSelect = {}
    )

    OptionRow(
        titleRes = R.string.labelEnvironmentCat,
        backgroundColor = ColorPalette.cardBackground,
        selected = selectedEnvironment == Environment.CAT,
        enabled = false,
        isLast = true,
        onSelect = {}
    )
}

/**
 * Each of the three flag toggles is a LabeledCheckbox whose change handler ignores the new value
 * and calls a no-argument toggle. The checked state shown is always the Boolean passed in.
 */
@Composable
fun renderDrivingUsageToggle(
    isDrivingUsageMode: Boolean,
    toggleIsDrivingUsageMode: () -> Unit,
    isMocked: Boolean
) {
    val label = stringResource(R.string.labelDrivingUsageMode)
    LabeledCheckbox(
        label,
        color = ColorPalette.cardBackground,
        checked = isDrivingUsageMode,
        onCheckedChanged = { toggleIsDrivingUsageMode() },
        enabled = isMocked
    )
}

@Composable
fun renderPackActivatedToggle(
    isPackActivated: Boolean,
    toggleIsPackActivated: () -> Unit,
    isMocked: Boolean
) {
    val label = stringResource(R.string.labelIsPhoneAsKeyActivated)
    LabeledCheckbox(
        label,
        color = ColorPalette.cardBackground,
        checked = isPackActivated,
        onCheckedChanged = { toggleIsPackActivated() },
        enabled = isMocked
    )
}

@Composable
fun renderRollingStatesToggle(
    isRollingMockedStatesEnabled: Boolean,
    toggleRollMockingStatesEnabled: () -> Unit,
    isMocked: Boolean
) {
    val label = stringResource(R.string.labelRollingMockedStates)
    LabeledCheckbox(
        label,
        color = ColorPalette.cardBackground,
        checked = isRollingMockedStatesEnabled,
        onCheckedChanged = {
            toggleRollMockingStatesEnabled.invoke()
        },
        enabled = isMocked
    )
}

/**
 * Renders a label and a value inside a card-colored row. isTopPadded and isBottomPadded round the
 * top and bottom corners to 8dp, so consecutive rows can form one card.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun renderSettingsRow(
    @StringRes labelRes: Int,
    value: String,
    isTopPadded: Boolean = false,
    isBottomPadded: Boolean = false,
    onClickValue: (() -> Unit)? = null,
) {
    val label = stringResource(labelRes)
    // A single-row group passes both flags and gets all four corners rounded; a middle row passes
    // neither and stays square.
    val topRadius = if (isTopPadded) 8.dp else 0.dp
    val bottomRadius = if (isBottomPadded) 8.dp else 0.dp
    val shape = RoundedCornerShape(
        topStart = topRadius,
        topEnd = topRadius,
        bottomEnd = bottomRadius,
        bottomStart = bottomRadius
    )
    // clip is applied before combinedClickable is appended, so the long-press ripple is drawn
    // inside the rounded shape.
    var rowModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .background(ColorPalette.cardBackground, shape)
        .clip(shape)
    // remember sits inside this branch, so it only runs for rows that have onClickValue.
    if (onClickValue != null) {
        // Only a long press on the row runs onClickValue
        rowModifier = rowModifier.combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(),
            onLongClick = onClickValue,
            onClick = {},
        )
    }
    // The 16dp padding is added after the background and clip, so it spaces the text inside the
    // card rather than outside it.
    Row(
        modifier = rowModifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label takes the 0.9 weight and the value keeps its own width at the end of the row.
        Text(
            label,
            modifier = Modifier.weight(0.9f),
            style = AppTypography.bodyText(AppTypography.createTypography()),
        )
        Text(value, style = AppTypography.bodyText(AppTypography.createTypography()))
    }
}

/**
 * Shows two rows as one card: the vehicle update time with a rounded top and the voltage with a
 * rounded bottom.
 */
@Composable
fun renderBatteryStatus(
    batteryStatus: BatteryStatus
) {
    // A dot is inserted after the second digit and " V" is appended; for example, 124 becomes
    // "12.4 V".
    val voltageDisplay =
        StringBuffer(batteryStatus.voltage.toString()).insert(2, ".").append(" V")
            .toString()
    // Values at or below 116 are prefixed with a warning marker; 117 and above show none.
    val maybeWarning = if (batteryStatus.voltage <= 116) "\u26a0\ufe0f" else ""
    val vehicleUpdatedAt = batteryStatus.vehicleUpdatedAt
    // Parsing keeps the zone or offset from the string, and both formatters print in that zone, so
    // the time is not converted to the device zone. The two parts are joined with a space, as
    // "yyyy-MM-dd HH:mm:ss".
    val dateTime = ZonedDateTime.parse(vehicleUpdatedAt?.toString())

    renderSettingsRow(
        R.string.titleSettingsVehicleUpdatedAt,
        dateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            .plus(' ')
            .plus(dateTime.format(DateTimeFormatter.ofPattern("HH:mm:ss"))),
        isTopPadded = true
    )
    renderSettingsRow(
        R.string.titleSettingsVoltage,
        maybeWarning + voltageDisplay,
        isBottomPadded = true
    )
}


/**
 * Lays out the mock switch in a rounded card row, with the clean data button below it. The switch
 * passes its new value straight to onMockChanged, while the button calls cleanData with no
 * argument.
 */
@Composable
fun renderMockedDataToggle(isMocked: Boolean, cleanData: () -> Unit, onMockChanged: (Boolean) -> Unit) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(ColorPalette.cardBackground, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val label = stringResource(R.string.titleSettingsIsMockedData)
        Text(
            label,
            modifier = Modifier.weight(0.9f),
            style = AppTypography.getLabelStyle(AppTypography.createTypography()),
        )

        Spacer(modifier = Modifier.height(8.dp))
        Switch(
            isMocked,
            onMockChanged,
            colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colorScheme.onPrimary)
        )
    }

    Spacer(modifier = Modifier.height(8.dp))
    Button(
        onClick = cleanData,
        modifier = Modifier.padding(horizontal = 16.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = ColorPalette.buttonBackground,
            contentColor = MaterialTheme.colorScheme.onPrimary
        ),
        content = DeveloperComposables.cleanCachedDataLambda
    )
}

/**
 * Every section starts with 24dp of space, then a title uppercased in the current locale, then 8dp
 * below. The title height is fixed at 16dp.
 */
@Composable
fun renderSectionHeader(@StringRes title: Int) {
    Spacer(modifier = Modifier.height(24.dp))
    Text(
        stringResource(title).toUpperCase(Locale.current),
        modifier = Modifier
            .height(16.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        style = AppTypography.bodyText(AppTypography.createTypography()),
    )
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * Shows a shortened token in a rounded row; a long press on the row copies the full token to the
 * clipboard. The button below reads the clipboard and hands its text to putAuthTokenFromClipboard.
 */
@Composable
fun renderAuthToken(
    authToken: String,
    putAuthTokenFromClipboard: (String) -> Unit
) {
    val clipboardManager = LocalClipboardManager.current
    // Tokens longer than 8 characters show the first and last four characters around "..": a
    // 20-character token "abcdefghijklmnopqrst" becomes "abcd..qrst". Tokens of 8 or fewer
    // characters, including an empty one, are shown whole.
    val tokenValue = if (authToken.length > 8)
        authToken.substring(0, 4)
            .plus("..")
            .plus(authToken.takeLast(4))
    else authToken
    // The long press copies the full authToken, not the shortened tokenValue.
    renderSettingsRow(
        labelRes = R.string.titleSettingsAuthToken,
        value = tokenValue,
        isBottomPadded = true,
        isTopPadded = true,
        onClickValue = { clipboardManager.setText(AnnotatedString(authToken)) },
    )
    Spacer(modifier = Modifier.height(8.dp))
    // When the clipboard has no text, getText returns null and the button does nothing; otherwise
    // the clipboard text is passed on unchanged.
    Button(
        onClick = {
            clipboardManager.getText()?.let { putAuthTokenFromClipboard.invoke(it.text) }
        },
        modifier = Modifier.padding(horizontal = 16.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = ColorPalette.buttonBackground,
            contentColor = MaterialTheme.colorScheme.onPrimary
        ),
        content = DeveloperComposables.copyTokenLambda
    )
}
}
