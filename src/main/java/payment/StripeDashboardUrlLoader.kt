/*
 * Suspends on a vehicle-record request for the stored VIN. It resumes through
 * VehicleResponseHandler on success, or through VehicleRecordErrorHandler with null on error.
 */
package payment

import app.core.AppBootstrap
import app.network.ApiResult
import com.jallaza.geely_normelio.reloaded.presentation.view.payment.PaymentViewModel
import eu.normelio.module.cevtconnectivity.cevtConnectivity
import eu.normelio.module.vehicle.util.CcParameters
import kotlin.coroutines.suspendCoroutine

/**
 * A missing VIN is sent as an empty string, and the request still runs.
 */
internal suspend fun PaymentViewModel.loadStripeDashboardUrl(): ApiResult<String>? = suspendCoroutine { continuation ->
    cevtConnectivity.vehicleCommands.getVehicleRecord(
        AppBootstrap.VinStoreProxy.vin ?: "",
        CcParameters(
            VehicleResponseHandler(this, continuation),
            VehicleRecordErrorHandler(continuation)
        ))
}
