package app.home.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.car.model.AboutMyCarModel
import app.car.model.MyCarDialogParams

import com.normelio.prod.normelio_app_android.R

/**
 * The selected car's details (model, its name or registration, VIN, distance, fuel type) and the buttons that
 * open its car guide and warranty pages in a dialog through [onOpenDialog].
 */
@Composable
fun CarInfoContent(
    model: AboutMyCarModel,
    onOpenDialog: (MyCarDialogParams) -> Unit,
    modifier: Modifier = Modifier,
) {
    val carStatus = model.carStatus
    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        InfoRow(stringResource(R.string.mycar_car_info_car_model), carStatus.carModel)
        Text(model.registrationNumber.orEmpty(), modifier = Modifier.padding(vertical = 8.dp))
        InfoRow(stringResource(R.string.mycar_car_info_vin), model.vinNumber)
        InfoRow(stringResource(R.string.mycar_car_info_total_distance), carStatus.totalDistance?.let { "${it.toInt()} km" })
        InfoRow(stringResource(R.string.mycar_car_info_fuel_type), carStatus.fuelType.name)
        TextButton(onClick = { onOpenDialog(MyCarDialogParams(model.carGuideUrlResult, R.string.mycar_car_info_car_guide)) }) {
            Text(stringResource(R.string.mycar_car_info_car_guide))
        }
        TextButton(onClick = { onOpenDialog(MyCarDialogParams(model.carWarrantyUrlResult, R.string.mycar_car_info_warranty_info)) }) {
            Text(stringResource(R.string.mycar_car_info_warranty_info))
        }
    }
}

@Composable
private fun InfoRow(label: String, value: String?) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(label)
        Text(value.orEmpty())
    }
}
