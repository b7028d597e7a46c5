/*
 * Works out how a car-sharing booking begins and returns the outcome as one InitiateBookingResult.
 * execute runs on the injected dispatcher and first resolves a digital key through
 * checkEvreZaPrerequisites. If the key is settled and the ride is a B2B company-car ride, it
 * returns OkNoPaymentRequired without touching payment. Otherwise it needs a selected payment
 * method, then calls authorizePayment, which turns the callback-based connectivity call into a
 * suspending Result. Because key resolution comes first, even a free ride cannot go ahead without
 * a key.
 */
package eu.normelio.module.carsharing.features.borrow

import eu.normelio.model.connectivity.carsharing.Availability
import eu.normelio.model.connectivity.carsharing.CarSharingGroupType
import eu.normelio.model.connectivity.carsharing.CarSharingRiskData
import eu.normelio.model.connectivity.carsharing.PaymentAuthorizationRequest
import eu.normelio.model.connectivity.carsharing.PaymentAuthorizationResponse
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.core.CarSharingFeatures
import eu.normelio.module.carsharing.core.extensions.logMessage
import eu.normelio.module.carsharing.core.model.ErrorType
import eu.normelio.module.carsharing.core.model.ErrorWithType
import eu.normelio.module.carsharing.core.util.CarSharingRiskDataUtils
import eu.normelio.module.carsharing.util.DateTimeUtils
import eu.normelio.module.cevtconnectivity.CevtConnectivity
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.evreza.EvreZa
import eu.normelio.module.evreza.model.EvreZaItem
import eu.normelio.module.log.api.Tags
import eu.normelio.module.log.logError
import eu.normelio.module.payment.response.PaymentMethodData
import eu.normelio.module.vehicle.util.CcParameters
import app.core.ConfigValue
import result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDateTime
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * riskDataUtil is optional; when it is null, no risk data goes into the authorization request.
 * dispatcher defaults to Dispatchers.IO, and all of execute runs on it.
 */
class InitiateBookingRequest(
    private val cevtConnectivity: CevtConnectivity,
    private val evreZa: EvreZa,
    private val carsharing: CarSharing,
    private val carSharingFeatures: CarSharingFeatures,
    private val riskDataUtil: CarSharingRiskDataUtils? = null,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Only Ok and ConfirmExternal carry a payment authorization id. OkNoPaymentRequired is
     * returned only for company-car rides, which skip authorization.
     */
    sealed class InitiateBookingResult {
        class Ok(
            val authId: String,
            val evreZaId: String,
            val availability: Availability,
            val startTime: LocalDateTime?,
            val endTime: LocalDateTime
        ) : InitiateBookingResult()

        class OkNoPaymentRequired(
            val evreZaId: String,
            val availability: Availability,
            val startTime: LocalDateTime?,
            val endTime: LocalDateTime
        ) : InitiateBookingResult()

        sealed class ActionRequired : InitiateBookingResult() {
            object AddKey : ActionRequired()
            class SelectKey(val keys: List<EvreZaItem.EvreZa>) : ActionRequired()
            class ConfirmExternal(
                val authId: String,
                val url: String,
                val evreZaId: String,
                val availability: Availability,
                val startTime: LocalDateTime?,
                val endTime: LocalDateTime
            ) : ActionRequired()

            class AddPaymentMethod(val market: String) : ActionRequired()
        }

        sealed class Failed : InitiateBookingResult() {
            object AuthorizePayment : Failed()
        }
    }

    /**
     * A null startTime is passed unchanged into every result. Authorization alone replaces it with
     * the current time. A non-null selectedKeyId skips the key lookup entirely.
     */
    suspend fun execute(
        availability: Availability,
        startTime: LocalDateTime?,
        endTime: LocalDateTime,
        selectedKeyId: String?
    ): InitiateBookingResult = withContext(dispatcher) {
        // The else branch only ever receives AddKey or SelectKey, since Ok is handled here. That
        // matters because toBookingResult throws for Ok.
        when (val keyPrerequisites = checkEvreZaPrerequisites(selectedKeyId)) {
            is EvreZaPrerequisites.Ok -> {
                if (availability.isFreeRide()) {
                    return@withContext InitiateBookingResult.OkNoPaymentRequired(
                        keyPrerequisites.keyId,
                        availability,
                        startTime,
                        endTime
                    )
                }
                // A missing payment method stops the flow before any authorization call, asking
                // the user to add one for the vehicle's market.
                val paymentMethod =
                    carsharing.fetchSelectedPaymentMethod()
                        ?: return@withContext InitiateBookingResult.ActionRequired.AddPaymentMethod(
                            availability.vehicle.market!!
                        )

                val riskDataUnit = riskDataUtil?.constructRiskData()
                // fold throws away the error details and maps any failure to null. That null then
                // produces Failed.AuthorizePayment. The failure has already been logged inside
                // authorizePayment.
                val paymentAuthorization = authorizePayment(
                    availability,
                    paymentMethod,
                    startTime ?: LocalDateTime.now(),
                    endTime,
                    riskDataUnit
                )
                    .fold({ it }, { null })

                val bookingId = paymentAuthorization?.paymentAuthorizationId
                val thirdPartyAuthUrl = paymentAuthorization?.thirdPartyAuthorizationUrl

                // The checks run in this order. A missing id means failure even if a URL is
                // present. A non-blank URL then asks for external confirmation. For example, id
                // "A" with a blank or null URL gives Ok.
                if (bookingId == null) {
                    InitiateBookingResult.Failed.AuthorizePayment
                } else if (thirdPartyAuthUrl != null && thirdPartyAuthUrl.isNotBlank()) {
                    InitiateBookingResult.ActionRequired.ConfirmExternal(
                        authId = bookingId,
                        url = thirdPartyAuthUrl,
                        evreZaId = keyPrerequisites.keyId,
                        availability = availability,
                        startTime = startTime,
                        endTime = endTime
                    )
                } else {
                    InitiateBookingResult.Ok(
                        bookingId,
                        keyPrerequisites.keyId,
                        availability,
                        startTime,
                        endTime
                    )
                }
            }

            else -> keyPrerequisites.toBookingResult()
        }
    }

    /**
     * Both conditions must hold: the B2B feature flag is on, and the vehicle's groups contain the
     * company-car group name. Null groups count as an empty list.
     */
    private fun Availability.isFreeRide(): Boolean {
        return carSharingFeatures.isB2bEnabled && vehicle.groups.orEmpty()
            .contains(CarSharingGroupType.CAR_SHARING_GROUP_TYPE_COMPANY_CAR.name)
    }

    /**
     * An explicit keyId is accepted as given, with no check against the user's keys.
     */
    private suspend fun checkEvreZaPrerequisites(keyId: String?): EvreZaPrerequisites =
        if (keyId == null) {
            // A failed key lookup is treated the same as having no keys
            val keys = evreZa.getDigitalKeys2().fold({ it }, { null })
            if (keys == null) {
                EvreZaPrerequisites.AddKey
            } else if (keys.count() == 1) {
                EvreZaPrerequisites.Ok(keys.first().base.keyId)
            } else if (keys.isNotEmpty()) {
                EvreZaPrerequisites.SelectKey(keys)
            } else {
                EvreZaPrerequisites.AddKey
            }
        } else {
            EvreZaPrerequisites.Ok(keyId)
        }

    sealed class EvreZaPrerequisites {
        class Ok(val keyId: String) : EvreZaPrerequisites()
        object AddKey : EvreZaPrerequisites()
        class SelectKey(val keys: List<EvreZaItem.EvreZa>) : EvreZaPrerequisites()

        /**
         * This is only valid for AddKey and SelectKey. Callers must handle Ok themselves, because
         * calling it on Ok throws UnsupportedOperationException.
         */
        fun toBookingResult(): InitiateBookingResult =
            when (this) {
                is Ok -> {
                    throw UnsupportedOperationException()
                }

                AddKey -> InitiateBookingResult.ActionRequired.AddKey
                is SelectKey -> InitiateBookingResult.ActionRequired.SelectKey(this.keys)
            }
    }

    private suspend fun authorizePayment(
        availability: Availability,
        paymentMethod: PaymentMethodData,
        startTime: LocalDateTime,
        endTime: LocalDateTime,
        riskData: CarSharingRiskData? = null
    ): Result<PaymentAuthorizationResponse, ErrorWithType> {
        // The coroutine stays suspended until onSuccess or onError resumes it with a Result. Each
        // path resumes once.
        return suspendCoroutine { continuation ->
            val request = PaymentAuthorizationRequest(
                availabilityId = availability.id,
                returnUrl = "https://payment-return.example/",
                registrationToken = paymentMethod.registrationNo.orEmpty(),
                start = DateTimeUtils.toZonedDateTime(startTime),
                end = DateTimeUtils.toZonedDateTime(endTime),
                riskData = riskData
            )

            cevtConnectivity.carSharing.authorizePayment(
                carSharingFeatures.serviceFeesEnabled.value == ConfigValue.BooleanValue(true),
                request,
                CcParameters(
                    onSuccess = { result, _ ->
                        continuation.resume(Result.Success(result))
                    },
                    onError = { throwable: RequestError? ->
                        val result =
                            Result.Failure(ErrorWithType(throwable, ErrorType.PAYMENT_AUTHORIZATION_FAILED))
                        val logMessage = throwable?.logMessage()
                        logError(
                            Tags.CLOUD_UPLOAD, exception = logMessage?.first
                        ) { "Authorize payment failed: ${logMessage?.second}" }
                        continuation.resume(result)
                    }
                )
            )
        }
    }
}
