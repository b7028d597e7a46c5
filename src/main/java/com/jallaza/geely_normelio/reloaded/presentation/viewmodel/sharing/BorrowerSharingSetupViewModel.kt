/*
 * Drives the borrower's sharing setup screen. A status request runs alongside a phone-as-a-key
 * activation check, and the combined result becomes a BorrowerSharingSetupViewState, posted to
 * viewStateLiveData wrapped in DataState. The state lives in a lateinit field that viewState
 * exposes as nullable, so proceedButtonClicked does nothing until a first status response has
 * filled it. When personal details are done, the identity check has succeeded and risk checks are
 * enabled, the risk check result is fetched. Any result other than SUCCESSFUL schedules another
 * full status fetch after POLL_INTERVAL. market must be set before either public method runs,
 * because both read it inside their coroutines.
 */
package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normelio.app.crisp.data.AppContainer
import eu.normelio.module.evreza.repository.KeysRepository
import app.di2.AppDependencies
import app.mypages.coroutines.DataState
import app.sharing.coroutines.BorrowerSharingSetupViewState
import app.sharing.coroutines.IxsafenCheckStatus
import app.profile.Market
import app.profile.IxsafenVerificationStatus
import app.profile.ResultCode
import app.profile.ProcessingState
import usecase.CarSharingSetupUseCase
import usecase.RemoteConfigUseCase
import app.network.ApiResult
import app.apiresult.ApiResult as CallResult
import app.logging.Logger
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * ViewModel for the borrower sharing setup.
 *
 * It loads the borrower's setup status, checks whether phone-as-a-key is activated,
 * polls the risk check result when needed, and emits the
 * [BorrowerSharingSetupViewState] back to the UI.
 */
class BorrowerSharingSetupViewModel(
    private val appContainer: AppContainer?,
    val carSharingSetupUseCase: CarSharingSetupUseCase,
    private val remoteConfigUseCase: RemoteConfigUseCase,
    private val dispatchers: AppDependencies,
) : ViewModel() {

    /**
     * Set from the Ixsafen data of the latest successful status response and null until one
     * arrives.
     */
    var applicantId: String? = null

    /**
     * Like applicantId, this is overwritten from the Ixsafen data of each successful status
     * response.
     */
    var checkId: String? = null

    /**
     * Keeps the raw verification status, including values the screen state maps to NOT_STARTED.
     */
    var ixsafenVerificationStatus: IxsafenVerificationStatus? = null

    /**
     * Read inside the launched coroutines of getBorrowerStatus and proceedButtonClicked, so if it
     * is unset the UninitializedPropertyAccessException is thrown there rather than at the call.
     */
    lateinit var market: Market

    /**
     * Gates refreshIfNeeded. It starts true, so a failed risk check request is retried until a
     * SUCCESSFUL risk result sets it false; after that, failed requests no longer schedule a
     * retry.
     */
    private var shouldRefresh = true

    /**
     * Replaced whole by getBorrowerStatus; the risk check and proceed paths store copies of it.
     */
    private lateinit var borrowerSharingSetupViewState: BorrowerSharingSetupViewState

    /** The last state built from a status response, null until the first one arrives. */
    var viewState: BorrowerSharingSetupViewState?
        get() = if (::borrowerSharingSetupViewState.isInitialized) borrowerSharingSetupViewState else null
        set(value) {
            // Assigning null is ignored, so once set the state cannot be cleared through this
            // property.
            value?.let { borrowerSharingSetupViewState = it }
        }

    /**
     * A lazy Koin lookup; the next line reads value, so KeysRepository is resolved as soon as the
     * view model is built.
     */
    private val keysRepository = inject<KeysRepository>(KeysRepository::class.java)

    private val phoneAsKeyApi = keysRepository.value.phoneAsKeyApi

    val viewStateLiveData = MutableLiveData<DataState<BorrowerSharingSetupViewState>>()

    /**
     * Turns a non-success result into an emission. Error keeps its message and code, and a Loading
     * result's throwable is posted as Failure. Anything else, success included, posts nothing, so
     * callers post their own success state.
     */
    private fun applyResult(result: ApiResult<*>) {
        when (result) {
            is ApiResult.ApiResultError -> {
                Logger.e(result.errorMessage)
                viewStateLiveData.postValue(
                    DataState.Error(result.errorMessage, result.errorCode))
            }

            is ApiResult.ApiResultLoading -> {
                Logger.d(result.throwable)
                viewStateLiveData.postValue(DataState.Failure(result.throwable))
            }

            else -> Unit
        }
    }

    /**
     * Schedules one more getBorrowerStatus after POLL_INTERVAL (one second) on the io dispatcher;
     * that fetch can call this again, which forms the poll loop.
     */
    private fun refreshIfNeeded() {
        if (shouldRefresh) {
            viewModelScope.launch(dispatchers.io) {
                delay(POLL_INTERVAL)
                getBorrowerStatus()
            }
        }
    }

    /**
     * Fetches the borrower's current progress across personal details, payment, phone-as-a-key, and
     * identity verification, then emits a [BorrowerSharingSetupViewState]. When the identity check
     * succeeded and risk checks are enabled, the risk check result is requested and emitted as well.
     */
    fun getBorrowerStatus() {
        Logger.d("getBorrowerStatus")
        // Loading is posted on every call, so each poll iteration shows loading before its result.
        viewStateLiveData.postValue(DataState.Loading)
        viewModelScope.launch(dispatchers.io) {
            // Started before the status request so both calls run at once. It is awaited only on
            // the success branch, and a null appContainer passes a null customerId.
            val isPakActivatedDeferred =
                async {
                    val customerId = appContainer?.userProfileRepository?.customerId
                    CallResult.processTimeoutWrapped {
                        phoneAsKeyApi.checkPakActivated(customerId)
                    }
                }
            val verificationStatusResult =
                carSharingSetupUseCase.getBorrowerStatus(market.countryCode)
            when {
                verificationStatusResult is ApiResult.ApiResultSuccess &&
                    verificationStatusResult.data != null -> {
                    // A failed activation check, or a null value, counts as not activated.
                    val isPakActivated = isPakActivatedDeferred.await().getOrNull() == true
                    Logger.d("isPakActivated = $isPakActivated")
                    // With risk checks enabled, the result is unknown (null) until it is fetched
                    // below; with them disabled, it is SUCCESSFUL from the start.
                    val riskCheckResult =
                        if (remoteConfigUseCase.isRiskCheckEnabled()) {
                            null
                        } else {
                            ResultCode.SUCCESSFUL
                        }
                    val verificationStatus = verificationStatusResult.data!!

                    val personalDetailsStatus = verificationStatus.status
                    val isPersonalDetailsCompleted =
                        personalDetailsStatus == ProcessingState.SUCCEEDED
                    val isStripeSetupCompleted =
                        verificationStatus.payment.isPaymentMethodEnabled
                    // A null or unmapped verification status falls back to NOT_STARTED.
                    val ixsafenStatus =
                        when (verificationStatus.ixsafen.ixsafenVerificationStatus) {
                            IxsafenVerificationStatus.NOT_VERIFIED -> IxsafenCheckStatus.NOT_STARTED
                            IxsafenVerificationStatus.PENDING -> IxsafenCheckStatus.PENDING
                            IxsafenVerificationStatus.SUCCEED -> IxsafenCheckStatus.SUCCESS
                            IxsafenVerificationStatus.FAIL -> IxsafenCheckStatus.FAILED
                            else -> IxsafenCheckStatus.NOT_STARTED
                        }
                    // The licence and payment-method adding flags both follow the personal details state.
                    borrowerSharingSetupViewState =
                        BorrowerSharingSetupViewState(
                            isPersonalDetailsComplete = isPersonalDetailsCompleted,
                            isPaymentMethodAdded = isStripeSetupCompleted,
                            isEvreZaActivated = isPakActivated,
                            ixsafenSetupViewState = ixsafenStatus,
                            isDriverLicenseAddingEnabled = isPersonalDetailsCompleted,
                            isPaymentMethodAddingEnabled = isPersonalDetailsCompleted,
                            false,
                            false,
                            false,
                            isVerifiedPersonalDetailsMessageShown = personalDetailsStatus != ProcessingState.SUCCEEDED,
                            riskCheckStatus = riskCheckResult,
                        )
                    val ixsafenStatusData = verificationStatus.ixsafen
                    applicantId = ixsafenStatusData.applicantId
                    checkId = ixsafenStatusData.checkId
                    ixsafenVerificationStatus = ixsafenStatusData.ixsafenVerificationStatus
                    viewStateLiveData.postValue(DataState.Success(borrowerSharingSetupViewState))
                    val localState = borrowerSharingSetupViewState
                    // Without completed personal details, no risk check and no polling follow.
                    // Example: personal details SUCCEEDED, identity SUCCEED, risk checks on, risk
                    // result not SUCCESSFUL. The state is posted twice, and a new fetch starts one
                    // second later.
                    if (!localState.isPersonalDetailsComplete) return@launch
                    else if (localState.ixsafenSetupViewState == IxsafenCheckStatus.SUCCESS &&
                        remoteConfigUseCase.isRiskCheckEnabled()) {
                        // forceUpdate is true so each poll asks for a fresh result; the market's
                        // country code is passed as customerId.
                        val riskCheckStatus: ApiResult<ResultCode?> =
                            carSharingSetupUseCase.getRiskCheckResult(
                                customerId = market.countryCode,
                                forceUpdate = true,
                            )

                        if (riskCheckStatus is ApiResult.ApiResultSuccess) {
                            // Any result other than SUCCESSFUL, null included, keeps the loop
                            // going; SUCCESSFUL ends it.
                            if (riskCheckStatus.data != ResultCode.SUCCESSFUL) {
                                shouldRefresh = true
                                refreshIfNeeded()
                            } else {
                                shouldRefresh = false
                            }
                            borrowerSharingSetupViewState =
                                borrowerSharingSetupViewState.copy(riskCheckStatus = riskCheckStatus.data)
                            viewStateLiveData.postValue(DataState.Success(borrowerSharingSetupViewState))
                        } else {
                            // A failed risk request is retried only while shouldRefresh is still
                            // true.
                            refreshIfNeeded()
                        }
                    }
                }

                else -> applyResult(verificationStatusResult)
            }
        }
    }

    /**
     * Finishes the borrower's setup for the market. The button shows progress while the call runs;
     * success marks the setup done (the screen then moves on), a refused or failed call posts Error
     * or Failure as the status request does. Nothing happens before a state has been built.
     */
    fun proceedButtonClicked() {
        val state = viewState ?: return
        // A copy, so every other flag stays, and the in-progress state is posted before the call
        // starts.
        borrowerSharingSetupViewState = state.copy(isProceedCallInProgress = true)
        viewStateLiveData.postValue(DataState.Success(borrowerSharingSetupViewState))
        viewModelScope.launch(dispatchers.io) {
            val result = carSharingSetupUseCase.getFinishBorrowerSetup(market.countryCode)
            // Copies the field as it is when the call returns, so a state rebuilt by polling in
            // the meantime is the one that receives these flags.
            borrowerSharingSetupViewState = borrowerSharingSetupViewState.copy(
                isProceedCallInProgress = false,
                isProceedCallSuccessful = result is ApiResult.ApiResultSuccess
            )
            if (result is ApiResult.ApiResultSuccess) {
                viewStateLiveData.postValue(DataState.Success(borrowerSharingSetupViewState))
            } else {
                // On failure the stored state already has progress cleared, but only Error or
                // Failure is posted; the cleared flag becomes visible at the next Success post.
                applyResult(result)
            }
        }
    }

    companion object {
        const val ZERO = 0

        /**
         * The wait between iterations of the risk check poll in refreshIfNeeded.
         */
        val POLL_INTERVAL = 1L.toDuration(DurationUnit.SECONDS)
    }
}
