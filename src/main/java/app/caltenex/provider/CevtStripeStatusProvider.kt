/*
 * Resolves the market code through the repository's callback API, then requests the lender status
 * for that market and maps its Stripe overall check status to an InitStatus. Both lateinit fields
 * must be set before executeSafely runs. The work runs on an IO coroutine, and the callbacks are
 * invoked from there.
 */
package app.caltenex.provider

import app.core.CallbackRunner
import app.core.InitStatus
import app.profile.CheckStatus
import app.profile.LenderStatus
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import app.network.ApiResult
import usecase.CarSharingSetupUseCase

class CevtStripeStatusProvider: CallbackRunner {

    lateinit var cevtJavaRepository: CevtJavaRepository
    lateinit var carSharingSetupUseCase: CarSharingSetupUseCase

    override fun executeSafely(onFailure: () -> Unit, onResult: (InitStatus) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // market code comes from the vehicle record of the selected VIN
            val marketCode = suspendCoroutine<String?> { continuation ->
                cevtJavaRepository.fetchMarketCode(CevtResumeCallback(continuation))
            }
            // A null code means CevtResumeCallback received an error, so the lender request is
            // skipped.
            if (marketCode == null) {
                Logger2.error("Unable to fetch the market code")
                onFailure()
                return@launch
            }
            val response = carSharingSetupUseCase.getLenderStatus(marketCode, null, null)
            val data = (response as? ApiResult.Success)?.data
            // This test fails both for a non-Success result and for a Success whose data is not a
            // LenderStatus, including null.
            if (data is LenderStatus) {
                val status = when (data.stripe.overall) {
                    CheckStatus.SUCCEEDED -> InitStatus.SUCCEED
                    CheckStatus.NOT_STARTED -> InitStatus.NOT_STARTED
                    CheckStatus.ONGOING -> InitStatus.ONGOING
                    CheckStatus.EXPIRED -> InitStatus.EXPIRED
                    // FAILED, UNKNOWN and a missing overall status all map to FAIL, so callers
                    // cannot tell them apart.
                    CheckStatus.FAILED,
                    CheckStatus.UNKNOWN -> InitStatus.FAIL
                    null -> InitStatus.FAIL
                }
                onResult(status)
                return@launch
            } else {
                Logger2.error("Unable to get the lender status")
                onFailure()
            }
        }
    }

}
