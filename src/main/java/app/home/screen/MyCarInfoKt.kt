/*
 * Renders the car details screen: a header with the registration number and VIN, a list of
 * labelled rows, then two buttons that open a dialog. CarInfoContent reads everything from one
 * AboutMyCarModel and its carStatus. Values are formatted inline or through CarStatusFormatter.
 * Dialog requests go back to the caller through onShowMyCarDialog instead of being shown here.
 * Each row comes from CarInfoRow, which draws its own Divider below it.
 */
package app.home.screen

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.car.model.AboutMyCarModel
import app.car.model.MyCarDialogParams
import app.drawer.SecondaryButton
import app.ui.theme.AppTypography
import app.ui.theme.ColorPalette
import app.vehicle.CarStatus
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.myvehicle.carmodel.CarInfoModel
import eu.normelio.module.myvehicle.carmodel.FuelType
import eu.normelio.module.translation.getTs
import app.theme.getTitleStyle
import kotlin.math.roundToInt
import logging.Logger
import app.common.getFormattedString
import app.util.AppUtils as CommonHelpers

/**
 * Holds no state of its own, so a new model from the caller drives each update.
 */
@Composable
fun CarInfoContent(
    model: AboutMyCarModel,
    onShowMyCarDialog: (MyCarDialogParams) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.padding(start = 22.dp, top = 8.dp, end = 22.dp), horizontalAlignment = Alignment.Start) {
        val carStatus = model.carStatus
        // This runs on every composition of the body, so each recomposition logs again.
        Logger.log("carRoles my car[${model.carRole?.carRoleType?.name}] $carStatus")

        // When the model has no registration number, the home title string is shown instead.
        Text(
            text = model.registrationNumber ?: CommonHelpers.getStringResource(R.string.home_title),
            modifier = Modifier.padding(bottom = 2.dp),
            color = androidx.compose.material.MaterialTheme.colors.onSurface,
            style = AppTypography.getButtonStyle(AppTypography.createTypography()),
        )

        // A null VIN still shows the label followed by ": " with nothing after it.
        Text(
            text = CommonHelpers.getStringResource(R.string.mycar_car_info_vin) + ": " + (model.vinNumber ?: ""),
            color = ColorPalette.Color28,
        )

        Divider(modifier = Modifier.padding(top = 14.dp))

        // The make is a fixed literal prefix, and only the model name comes from carStatus.
        CarInfoRow(R.string.mycar_car_info_car_model, "Acme Motors ${carStatus.carModel}")
        // propulsionType is matched by exact, case-sensitive string equality. Each hybrid branch
        // adds its display name in parentheses after the type label.
        CarInfoRow(
            R.string.mycar_car_info_car_type, when (carStatus.propulsionType) {
                "Plugin Hybrid Electric Vehicle" -> getTs(R.string.mycar_car_type_phev) + " (${getTs(R.string.mycar_car_type_phev_displayname)})"
                "Hybrid Electric Vehicle" -> getTs(R.string.mycar_car_type_hev) + " (${getTs(R.string.mycar_car_type_hev_displayname)})"
                else -> getTs(R.string.mycar_car_type_phev)
            }
        )

        // The row is left out for UNKNOWN fuel. Otherwise a tank volume of 45 renders as
        // "<displayName> (45l)".
        if (carStatus.fuelType != FuelType.UNKNOWN) {
            CarInfoRow(R.string.mycar_car_info_fuel_type, "${carStatus.fuelType.displayName} (${carStatus.fuelStatus.fuelTankVolume}l)")
        }
        // This row is decided by isPhevPropulsionType alone, separately from the string match
        // above.
        if (carStatus.isPhevPropulsionType) {
            CarInfoRow(R.string.mycar_car_info_charger_type, CommonHelpers.getStringResource(R.string.battery_charger_type_2))
        }

        // CarStatusFormatter builds the weight text. The WeightType chooses the total weight or
        // one of the two towing limits.
        CarInfoRow(
            R.string.mycar_car_info_weight,
            CarStatus.CarStatusFormatter.formatWeight(carStatus, CarInfoModel.WeightType.TOTAL)
        )
        CarInfoRow(
            R.string.mycar_car_info_towing_braked,
            CarStatus.CarStatusFormatter.formatWeight(carStatus, CarInfoModel.WeightType.TOWING_BRAKED_MAX)
        )
        CarInfoRow(
            R.string.mycar_car_info_towing_unbraked,
            CarStatus.CarStatusFormatter.formatWeight(carStatus, CarInfoModel.WeightType.TOWING_UNBRAKED_MAX)
        )
        // roundToInt rounds to the nearest whole number, so 12345.6 becomes 12346. A null distance
        // shows as a formatted 0 rather than hiding the row.
        CarInfoRow(
            R.string.mycar_car_info_total_distance, R.string.fuel_range_value.getFormattedString(
                carStatus.totalDistance?.roundToInt() ?: 0
            )
        )
        Spacer(modifier = Modifier.height(20.dp))
        SecondaryButton(
            textId = R.string.mycar_car_info_car_guide,
            onClick = {
                onShowMyCarDialog(
                    MyCarDialogParams(carGuideUrl = model.carGuideUrlResult, titleResId = R.string.home_car_guide_title)
                )
            },
        )
        Spacer(modifier = Modifier.height(20.dp))
        // This opens the same dialog as the guide button, with the warranty URL result and this
        // button's own label as the title.
        SecondaryButton(
            textId = R.string.mycar_car_info_warranty_info,
            onClick = {
                onShowMyCarDialog(
                    MyCarDialogParams(carGuideUrl = model.carWarrantyUrlResult, titleResId = R.string.mycar_car_info_warranty_info)
                )
            },
        )
    }
}

/**
 * Gives the screen one separator style, a 1dp gray line, and leaves spacing to the caller's
 * modifier.
 */
@Composable
fun Divider(modifier: Modifier = Modifier) {
    // Fully qualified so it does not resolve to this function
    androidx.compose.material.Divider(
        modifier = modifier,
        color = ColorPalette.Gray,
        thickness = 1.dp,
    )
}

/**
 * Emits a Row and then a Divider as siblings, so the caller's layout stacks them. Inside
 * CarInfoContent's Column, the divider sits under the row.
 */
@Composable
fun CarInfoRow(@StringRes label: Int, value: String?) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(51.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the label all the width the value leaves, which pushes the value to the
        // row's end.
        Text(
            text = CommonHelpers.getStringResource(label),
            modifier = Modifier.weight(1f),
            color = ColorPalette.Color28,
            style = AppTypography.getOverlineStyle(AppTypography.createTypography())
        )
        // A null value renders as empty text, so the row and its label stay visible.
        Text(text = value ?: "", style = getTitleStyle(AppTypography.createTypography()))
    }
    Divider()
}
