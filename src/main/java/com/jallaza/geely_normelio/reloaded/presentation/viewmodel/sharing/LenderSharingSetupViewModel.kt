/*
 * Drives the lender's sharing setup screen by polling. Each iteration fetches the memberships for
 * membershipId, then the lender status for market, and folds the result into a
 * LenderSharingSetupViewState posted through viewStateLiveData. The first status builds the state
 * from scratch. Later ones, applied with allowUpdate true, refresh only personal details and the
 * payment status, keeping the other fields from the first build. A missing membershipId or market
 * skips the requests for that iteration without ending the loop. updateSharingSetupComplete hands
 * the finishing calls to proceedButtonClickedCoroutine.
 */
package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normelio.app.crisp.data.AppContainer
import eu.normelio.module.common.chat.domain.ConnectSendbirdUseCase
import app.di2.AppDependencies
import app.mypages.coroutines.DataState
import app.sharing.coroutines.DocumentCheckStatus
import app.sharing.coroutines.LenderSharingSetupViewState
import app.profile.CheckStatus
import app.profile.LenderStatus
import app.profile.Market
import app.profile.Membership
import app.profile.MembershipType
import app.profile.ProcessingState
import usecase.AccountUseCase
import usecase.CarSharingSetupUseCase
import usecase.MembershipUseCase
import usecase.RemoteConfigUseCase
import usecase.VehicleRemoteSource
import app.network.ApiResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.sharing.coroutines.TimeoutConstants
import app.sharing.coroutines.proceedButtonClickedCoroutine

/**
 * Coordinates the sharing setup flow for lenders.
 *
 * The view model polls the membership and lender setup status, translates the responses into
 * [LenderSharingSetupViewState], and exposes the state through [viewStateLiveData].
 * Polling stops once the proceed button is enabled.
 */
class LenderSharingSetupViewModel(
    val appContainer: AppContainer,
    val carSharingSetupUseCase: CarSharingSetupUseCase,
    val agreementUseCase: VehicleRemoteSource,
    val accountUseCase: AccountUseCase,
    val membershipUseCase: MembershipUseCase,
    val remoteConfigUseCase: RemoteConfigUseCase,
    val connectSendbirdUseCase: ConnectSendbirdUseCase,
    val dispatchers: AppDependencies,
) : ViewModel() {

    /**
     * Checked at the start of each pollStatus call; once false, the loop ends after its current
     * iteration.
     */
    var polling = true
    /**
     * Reassigned every iteration, so it refers to the newest iteration of the poll loop.
     */
    var pollJob: Job? = null
    var market: Market? = null
    var membershipId: String? = null
    /**
     * Decides whether the lender status request carries the VIN and an activation flag, as
     * requestLenderStatus shows.
     */
    var hasKeyAccess: Boolean = false
    var viewState: LenderSharingSetupViewState? = null
    /**
     * Taken from the connected-account flag of every lender status applied.
     */
    var hasAccount = false

    val viewStateLiveData = MutableLiveData<DataState<LenderSharingSetupViewState>>()

    /**
     * Same mapping as the borrower flow: Error keeps its message and code, a Loading result's
     * throwable is posted as Failure, and other results post nothing.
     */
    fun applyLenderResult(result: ApiResult<*>) {
        when (result) {
            is ApiResult.ApiResultError ->
                viewStateLiveData.postValue(
                    DataState.Error(result.errorMessage, result.errorCode))

            is ApiResult.ApiResultLoading -> viewStateLiveData.postValue(DataState.Failure(result.throwable))

            else -> Unit
        }
    }

    fun applyStatusUpdate(
        isInsuranceRequired: Boolean,
        lenderStatus: LenderStatus,
        allowUpdate: Boolean) {
        val stripeStatus = lenderStatus.stripe
        hasAccount = stripeStatus.hasConnectedAccount
        // With allowUpdate false, any existing state is ignored and rebuilt in full.
        val existingState = viewState?.takeIf { allowUpdate }
        if (existingState == null) {
            val personalDetailsComplete = lenderStatus.status == ProcessingState.SUCCEEDED
            // Null when remote config disables insurance; otherwise it is the lender's insurance
            // status.
            val insuranceComplete =
                if (remoteConfigUseCase.isInsuranceEnabled()) {
                    lenderStatus.insuranceStatus
                } else {
                    null
                }
            val contactDetailsComplete =
                carSharingSetupUseCase.isSharingSettingsComplete()

            viewState =
                LenderSharingSetupViewState(
                    isPersonalDetailsComplete = personalDetailsComplete,
                    isInsuranceNeeded = isInsuranceRequired,
                    isInsuranceDetailsComplete = insuranceComplete,
                    stripeSetupViewState = stripeStatus.overall.toUiStatus(),
                    isSharingSettingsComplete = contactDetailsComplete,
                    isTermsAndConditionsAccepted = lenderStatus.termsAndConditionsAccepted,
                    isProceedCallInProgress = false,
                    isProceedButtonEnabled = false,
                    isProceedCallSuccessful = false,
                )
            if (viewState!!.isProceedButtonEnabled) {
                polling = false
            }
            publishState()
        } else {
            viewState =
                existingState.copy(
                    isPersonalDetailsComplete =
                        lenderStatus.status == ProcessingState.SUCCEEDED,
                    stripeSetupViewState = stripeStatus.overall.toUiStatus(),
                )
            // Ends polling once the kept state has its proceed button enabled.
            if (viewState?.isProceedButtonEnabled == true) {
                polling = false
            }
            publishState()
        }
    }

    /**
     * Maps the repository's [CheckStatus] onto the UI's document status.
     */
    private fun CheckStatus?.toUiStatus(): DocumentCheckStatus =
        when (this) {
            CheckStatus.NOT_STARTED -> DocumentCheckStatus.NOT_STARTED
            CheckStatus.SUCCEEDED -> DocumentCheckStatus.SUCCESS
            CheckStatus.ONGOING -> DocumentCheckStatus.PENDING
            CheckStatus.EXPIRED -> DocumentCheckStatus.EXPIRED
            CheckStatus.FAILED -> DocumentCheckStatus.FAILED
            else -> DocumentCheckStatus.NOT_STARTED
        }

    /**
     * True when any membership has a vin equal to the given id and is a car-owner membership; an
     * empty list gives false. Example: id V1 with [(V1, CAR_OWNER)] gives true, while [(V1,
     * another type)] gives false.
     */
    fun hasCarOwnerMembership(
        membershipId: String,
        membershipList: List<Membership>
    ) =
        membershipList.any { membership ->
            (membership.vin == membershipId) &&
                (membership.membershipType == MembershipType.CAR_OWNER_MEMBERSHIP)
        }

    /**
     * Returns null without a request when market is unset. Without key access, both vin and
     * shouldActivate are null; with it, vin is id and shouldActivate tells whether the lender owns
     * that car.
     */
    suspend fun requestLenderStatus(memberships: List<Membership>, id: String): ApiResult<*>? {
            val countryCode = market?.countryCode
            return countryCode?.let { code ->
                val membershipId = id.takeIf { hasKeyAccess }
                val isMember = hasKeyAccess.takeIf { it }?.let { hasCarOwnerMembership(id, memberships) }
                carSharingSetupUseCase.getLenderStatus(
                    customerId = code,
                    vin = membershipId,
                    shouldActivate = isMember)

            }
    }

    fun pollStatus() {
        if (polling) {
            pollJob =
                viewModelScope.launch(dispatchers.io) {
                    // Read once so the whole iteration uses the same id even if the field changes.
                    // When it is null, the requests are skipped, but the loop still waits and runs
                    // again.
                    val membershipIdSnapshot = membershipId
                    if (membershipIdSnapshot != null) {
                        val membershipResult =
                            membershipUseCase.getMembership(membershipIdSnapshot)
                        when (membershipResult) {
                            is ApiResult.ApiResultSuccess -> {
                                // A success without data counts as no memberships.
                                val memberships = membershipResult.data ?: emptyList()
                                (requestLenderStatus(memberships, membershipIdSnapshot)
                                    as? ApiResult.ApiResultSuccess<*>)
                                    ?.let { result ->
                                        val updatedMemberships = membershipResult.data ?: emptyList()
                                        // Insurance is needed exactly when the id belongs to a
                                        // car-owner membership.
                                        val isInsuranceRequired =
                                            hasCarOwnerMembership(
                                                membershipIdSnapshot, updatedMemberships)
                                        // allowUpdate true means only the first applied status
                                        // builds a full state; later ones go through the copy
                                        // branch.
                                        applyStatusUpdate(
                                            isInsuranceRequired, result.data as LenderStatus, true)
                                    }
                            }

                            else -> Unit
                        }
                    }
                    // Reached even after failed requests, which are dropped silently and retried
                    // on the next iteration. The recursive call rechecks polling and launches a
                    // fresh coroutine. Each outside call to pollStatus starts its own chain of
                    // iterations.
                    delay(TimeoutConstants.timeout)
                    pollStatus()
                }
        }
    }

    /**
     * The proceed button: shows the call in progress, then accepts the sharing and insurance
     * agreements and finishes the lender's setup for the market (proceedButtonClickedCoroutine).
     * Without a market only the progress is shown.
     */
    fun updateSharingSetupComplete() {
        // Without a state this stays null, and publishState posts nothing.
        viewState = viewState?.copy(isProceedCallInProgress = true)
        publishState()
        market?.let { market ->
            viewModelScope.launch(dispatchers.io) { proceedButtonClickedCoroutine(this@LenderSharingSetupViewModel, market) }
        }
    }

    /**
     * Posts nothing while no state exists.
     */
    fun publishState() {
        viewState?.let { viewStateLiveData.postValue(DataState.Success(it)) }
    }
}
