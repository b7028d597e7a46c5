/*
 * Drives license verification by making sure an applicant ID exists, then requesting an SDK token
 * and publishing its progress through LiveData. startLicenseVerification either hands applicant
 * creation to VerifyLicenseCreateApplicantAction on the io dispatcher or calls generateSdkToken
 * directly. Token results arrive off the main thread, so sdkTokenState is always updated with
 * postValue. A successful token is cached in sdkToken, and any other outcome goes through
 * handleAuthResult.
 */
package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.AppDependencies
import app.logging.Logger2
import app.mypages.coroutines.DataState
import app.network.ApiResult
import app.network.ApiResultError
import app.network.ApiResultLoading
import app.network.ApiResultSuccess
import app.profile.Market
import app.sharing.coroutines.VerifyLicenseCreateApplicantAction
import kotlinx.coroutines.launch
import usecase.AccountUseCase
import usecase.IxsafenUseCase

class VerifyLicenseViewModel(
    val accountUseCase: AccountUseCase,
    val ixsafenUseCase: IxsafenUseCase,
    val dispatchers: AppDependencies,
) : ViewModel() {

    enum class PermissionType {
        CAMERA,
        MICROPHONE
    }

    var sdkConfig: Market? = null
        internal set

    var sdkToken: String? = null

    var applicantId: String? = null

    var permissionStates: Array<Boolean?> = arrayOf()

    internal val sdkTokenState = MutableLiveData<DataState<String>>()

    val isLicenseValid = MutableLiveData<Boolean>()

    val permissionRequests = MutableLiveData<PermissionType>()

    val sdkStatus = MutableLiveData<DataState<Any?>>()
    val isLoading = MutableLiveData<Boolean>()

    /**
     * Requests an Ixsafen SDK token for the current applicant
     */

    fun generateSdkToken() {
        // Binding applicantId to a local keeps the null check valid inside the coroutine, even if
        // the property changes before the coroutine runs.
        when (val applicantId = this.applicantId) {
            null -> Logger2.logger.warn("Can't create an SDK token without an applicant ID")
            else -> viewModelScope.launch(dispatchers.io) {
                // Loading is posted before the call so observers can show progress while the
                // request runs.
                sdkTokenState.postValue(DataState.Loading)
                // Only a success with non-null data stores the token and posts Success. A success
                // with null data, or any other result, falls through to handleAuthResult.
                ixsafenUseCase
                    .generateSdkToken(applicantId)
                    .let { result ->
                        (result as? ApiResultSuccess)
                            ?.data
                            ?.let {
                                sdkToken = it
                                sdkTokenState.postValue(DataState.Success(it))
                            }
                            ?: handleAuthResult(result)

                    }
            }
        }
    }

    /**
     * Maps a non-success result onto sdkTokenState. An error keeps its code and message, and a
     * loading result carrying a throwable becomes Failure. Any other result leaves the state
     * unchanged.
     */
    fun handleAuthResult(result: ApiResult<*>) {
        when (result) {
            is ApiResultError -> {
                val code = result.code
                val message = result.message
                Logger2.logger.warn("$code: $message")
                sdkTokenState.postValue(DataState.Error(message, code))
            }
            is ApiResultLoading -> {
                val exception = result.throwable
                Logger2.logger.error(exception)
                sdkTokenState.postValue(DataState.Failure(exception))
            }
            else -> Unit
        }
    }

    // Creates an applicant first when none exists, otherwise requests the SDK token directly
    fun startLicenseVerification() {
        when (applicantId) {
            // Applicant creation runs as the coroutine body on the io dispatcher. This branch does
            // not itself request a token afterwards.
            null -> viewModelScope.launch(dispatchers.io, block = VerifyLicenseCreateApplicantAction(this))
            else -> generateSdkToken()
        }
    }
}
