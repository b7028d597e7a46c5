/*
 * Shows the car info screen behind a back button. It collects the view model's uiState and
 * screenState, builds an AboutMyCarModel from the selected car role and the vehicle name looked up
 * by VIN, and draws CarInfoContent in a scrolling column. When that content asks for a dialog, the
 * callback stores the dialog params and raises a flag, and ConfirmationDialog is then composed on
 * top until it is dismissed.
 */
package app.carinfo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.car.model.AboutMyCarModel
import app.car.model.MyCarDialogParams
import app.drawer.ScreenWithBackButton
import app.home.screen.CarInfoContent

import com.normelio.app.crisp.ui.home.HomeScreenViewModel
import com.normelio.prod.normelio_app_android.R

@Composable
fun CarInfoScreen(
    viewModel: HomeScreenViewModel,
    popBackStack: () -> Unit
) {
    ScreenWithBackButton(
        R.string.mycar_car_info_title,
        popBackStack
    ) {
        val uiState by viewModel.uiState.collectAsState()
        val carStatus by viewModel.screenState.collectAsState()
        // Dismissing clears only this flag. The old params stay in myCarDialog until the next
        // request overwrites them.
        val isDialogDisplayed = remember { mutableStateOf(false) }
        val myCarDialog = remember { mutableStateOf<MyCarDialogParams?>(null) }
        // The dialog is composed only while the flag is true, and it reads whatever params were
        // last stored.
        if (isDialogDisplayed.value) {
            ConfirmationDialog(
                onDismissRequest = { isDialogDisplayed.value = false },
                model = myCarDialog.value
            )
        }

        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            val carRole = uiState.selectedCarRole
            val vin = carRole?.vin
            // The display name found for the VIN is what the model receives as its
            // registrationNumber.
            val vehicleName = carStatus.vinWithVehicleNames[vin]
            // Both URL results are read with getOrNull, so a failed or null result reaches the
            // model as an empty string instead of an error.
            val carGuideUrl = uiState.carGuideUrlResult.getOrNull() ?: ""
            val carWarrantyUrl = uiState.carWarrantyUrlResult.getOrNull() ?: ""
            // The dialog callback sets the flag and stores the params together, so the
            // recomposition that shows the dialog already has its model.
            CarInfoContent(
                model = AboutMyCarModel(
                    carStatus = carStatus,
                    carRole = carRole,
                    registrationNumber = vehicleName,
                    vinNumber = vin,
                    carGuideUrlResult = carGuideUrl,
                    carWarrantyUrlResult = carWarrantyUrl
                ),
                onShowMyCarDialog = { myCarDialogParams ->
                    isDialogDisplayed.value = true
                    myCarDialog.value = myCarDialogParams
                },
                modifier = Modifier
                    .padding(bottom = 56.dp)
            )
        }
    }
}
