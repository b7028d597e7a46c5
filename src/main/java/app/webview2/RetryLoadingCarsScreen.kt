/*
 * Shows either a loading indicator or an error screen that lets the user retry loading the car
 * list. A local dataLoading flag picks between them: the retry button sets it and calls the
 * caller's callback, and the LaunchedEffect clears it whenever carRolesResult changes. The error
 * view returns only after the caller passes a result that is not equal to the previous one.
 */
package app.webview2

import app.theme.getCaptionStyle
import app.theme.getOverlineStyle
import app.theme.createTypography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.normelio.app.crisp.data.user.CarRole
import com.normelio.prod.normelio_app_android.R
import app.apiresult.ApiResult
import androidx.compose.ui.res.painterResource
import app.drawer.ActionButton
import app.drawer.Divider
import app.ui.theme.ColorPalette
import app.util.AppUtils
import logging.Logger

@Composable
fun RetryLoadingCarsScreen(
    iconRes: Int,
    carRolesResult: ApiResult<List<CarRole>?>,
    onRetryCarsLoading: () -> Unit
) {
    // Kept across recompositions but lost when this screen leaves the composition; it starts
    // false, so the error view shows first.
    var dataLoading by remember { mutableStateOf(false) }

    // Runs on first composition and again each time carRolesResult is not equal to the previous
    // key, resetting the flag; the log line records the value before the reset.
    LaunchedEffect(carRolesResult) {
        Logger.log("carRoles loading from $dataLoading to false ${carRolesResult.toString()}")
        dataLoading = false
    }

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (dataLoading) {
            // Fills the available space and pads 64dp at the bottom, placing the centred Divider
            // 32dp above the middle.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 64.dp),
                contentAlignment = Alignment.Center
            ) {
                Divider()
            }
        } else {
            //Retry card loading screen
            Spacer(modifier = Modifier.weight(0.28f))
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "Error icon",
                modifier = Modifier.size(48.dp),
                tint = ColorPalette.Color20
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = AppUtils.getStringResource(id = R.string.car_selection_error_title),
                style = getCaptionStyle(createTypography())
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = AppUtils.getStringResource(id = R.string.car_selection_error_message),
                color = ColorPalette.Color28,
                style = getOverlineStyle(createTypography()),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
            )
            // This weight and the 0.28 one above split the leftover height: 0.4 of 0.68, about
            // 59%, goes below the message and about 41% above the icon, so the block sits a little
            // above centre.
            Spacer(modifier = Modifier.weight(0.4f))
            // Setting the flag before calling the callback swaps in the loading view on the next
            // recomposition, which removes this button until a new result arrives.
            ActionButton(
                R.string.car_selection_try_again_title,
                Modifier.padding(horizontal = 16.dp),
                onClick = {
                    Logger.log("carRoles Retry cars loading to true")
                    dataLoading = true
                    onRetryCarsLoading()
                }
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
