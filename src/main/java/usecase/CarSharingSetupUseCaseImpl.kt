/*
 * Implements the setup contract over two backends: CarSharingSetupRepository for every network
 * call, and AppPreferences for three local values under the keys WAITING_FOR_IXSAFEN_CHECK,
 * SHARING_SETTINGS_COMPLETE and BORROWER_MARKET_CODE. Each mapped method builds a fresh wrapper
 * around its injected mapper on every call and hands it to ApiResult.map. All conversion logic
 * therefore lives in those mapper classes.
 */
package usecase

import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.FinishBorrowerSetupResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.FinishLenderSetupResponse
import app.carsharing.BorrowerStatusMapper
import app.carsharing.LenderProfileStatusMapper
import app.carsharing.LenderStatusMapper
import app.carsharing.PaymentStatusMapper
import app.carsharing.PaymentStatusMappers
import app.carsharing.ProfileStatusMapperImpl
import app.profile.BorrowerStatus
import app.profile.LenderStatus
import app.profile.ResultCode
import app.caltenex.provider.CevtJavaRepository
import app.repository.CarSharingSetupRepository
import app.repository.AppPreferences
import state.ApiResult

/**
 * Status and risk-check results are mapped into profile models, finish-setup responses are
 * returned unmapped, and setup flags live in AppPreferences.
 */
class CarSharingSetupUseCaseImpl(
    private val carSharingService: CarSharingSetupRepository,
    private val lenderStatusMapper: LenderProfileStatusMapper,
    private val borrowerStatusMapper: ProfileStatusMapperImpl,
    private val preferences: AppPreferences,
    private val riskCheckMapper: PaymentStatusMappers,
    callbacks: CevtJavaRepository
) : CarSharingSetupUseCase {
    /**
     * vin and shouldActivate pass through as given, null included; the response is converted via
     * LenderStatusMapper.
     */
    override suspend fun getLenderStatus(
        customerId: String,
        vin: String?,
        shouldActivate: Boolean?
    ): ApiResult<LenderStatus> {
        return carSharingService.getLenderStatus(customerId, vin, shouldActivate)
            .map(LenderStatusMapper(lenderStatusMapper))
    }

    override suspend fun getFinishBorrowerSetup(customerId: String): ApiResult<FinishBorrowerSetupResponse> {
        return carSharingService.finishBorrowerSetup(customerId)
    }

    override suspend fun getBorrowerStatus(customerId: String): ApiResult<BorrowerStatus> {
        return carSharingService.getBorrowerStatus(customerId)
            .map(BorrowerStatusMapper(borrowerStatusMapper))
    }

    /**
     * Only ever writes true; nothing in this class clears WAITING_FOR_IXSAFEN_CHECK.
     */
    override fun setWaitingForIxsafenCheck() {
        // The key is a literal string, so any reader of this flag must use exactly this spelling.
        preferences.putBoolean("WAITING_FOR_IXSAFEN_CHECK", true)
    }

    override suspend fun getFinishLenderSetup(
        customerId: String,
        vin: String,
        registrationPlate: String
    ): ApiResult<FinishLenderSetupResponse> {
        return carSharingService.finishLenderSetup(customerId, vin, registrationPlate)
    }

    override fun isSharingSettingsComplete(): Boolean {
        // No method in this class writes true under this key, so a true value comes from
        // elsewhere; resetSharingSettingsComplete only clears it.
        return preferences.getBoolean("SHARING_SETTINGS_COMPLETE")
    }

    override fun resetSharingSettingsComplete() {
        preferences.putBoolean("SHARING_SETTINGS_COMPLETE", false)
    }

    override suspend fun getRiskCheckResult(customerId: String, forceUpdate: Boolean): ApiResult<ResultCode> {
        // PaymentStatusMapper turns the repository's risk-check response into a ResultCode;
        // forceUpdate is forwarded unchanged.
        return carSharingService.getRiskCheckResult(customerId, forceUpdate).map(PaymentStatusMapper(riskCheckMapper))
    }

    override fun setBorrowerMarketCode(marketCode: String) {
        // Each call overwrites any previously stored market code.
        preferences.putString("BORROWER_MARKET_CODE", marketCode)
    }
}
