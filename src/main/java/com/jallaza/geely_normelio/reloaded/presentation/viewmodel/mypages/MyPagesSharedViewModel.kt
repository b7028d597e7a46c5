/*
 * Manages the profile on My Pages. updatePersonalInfo and uploadProfilePicture post Loading, then
 * call the account use case on dispatchers.io in a new CoroutineScope, which is not viewModelScope
 * and so is not cancelled when the view model is cleared. On success they save the profile
 * locally, replace currentProfile and post Success. Other results go through postUpdateState.
 * currentProfile is the last accepted profile: it lets unchanged data skip the network and is the
 * base the new photo link is copied onto.
 */
package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages

import androidx.lifecycle.MutableLiveData
import com.jallaza.geely_normelio.reloaded.data.network.models.account.UpdateProfilePictureResponse
import com.normelio.app.crisp.data.AppContainer
import app.di2.AppDependencies
import eu.normelio.module.analytics.AnalyticsViewModel
import eu.normelio.module.analytics.FirebaseAnalyticsInterface
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2
import mypages.EditProfileFragment
import app.profile.Market
import app.profile.PersonalInfo
import app.network.ApiResult
import app.mypages.coroutines.DataState
import usecase.AccountUseCase
import usecase.RemoteConfigUseCase
import java.io.File

class MyPagesSharedViewModel(
    val appContainer: AppContainer?,
    val remoteConfigUseCase: RemoteConfigUseCase,
    val accountUseCase: AccountUseCase,
    private val dispatchers: AppDependencies,
    analytics: FirebaseAnalyticsInterface
) : AnalyticsViewModel(analytics) {

    val allowedCountries = listOf(
        Market.ITALY,
        Market.SPAIN,
        Market.SWEDEN
    )

    /**
     * This defaults to the My Pages analytics parameter value.
     */
    var screenName: String = FirebaseAnalyticsValues.MY_PAGES.paramValue

    var country: Market? = null

    val profileState = MutableLiveData<DataState<PersonalInfo>>()

    var currentProfile: PersonalInfo? = null

    var isUploading = false

    var pendingUpload: EditProfileFragment.Factory.Mode? = null

    var loadingState = MutableLiveData<Boolean>()

    var errorState = MutableLiveData<Boolean>()

    /** Set when the camera permission was denied for good: the screen then offers the app's system settings. */
    val openSettingsEvent = MutableLiveData<Boolean>()

    var hasPendingUpdate = false

    fun updatePersonalInfo(data: PersonalInfo) {
            Logger2.log("Update personal information ")
            // PersonalInfo is a data class (copy is used below), so this compares fields.
            // Unchanged data posts Success at once, and a null currentProfile always goes to the
            // network.
            if (data == this.currentProfile) {
                profileState.postValue(DataState.Success(data))
            } else {
                profileState.postValue(DataState.Loading)
                CoroutineScope(dispatchers.io).launch {
                    val result = accountUseCase.updatePersonalInfo(data)
                    if (result is ApiResult.Success<*>) {
                        // The profile is saved locally only after the server accepts it.
                        accountUseCase.savePersonalInfo(data)
                        currentProfile = data
                        profileState.postValue(DataState.Success(data))
                    } else {
                        postUpdateState(result)
                    }
                }
            }
    }

    /**
     * Error results become DataState.Error with their message and code, and Loading results become
     * Failure with their throwable. Any other result posts nothing, so profileState stays at the
     * Loading posted before.
     */
    fun postUpdateState(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Error -> profileState.postValue(
                DataState.Error(result.errorMessage, result.errorCode))

            is ApiResult.Loading -> profileState.postValue(
                DataState.Failure(result.throwable))

            else -> {}
        }
    }

    fun uploadProfilePicture(file: File?) {

        profileState.postValue(DataState.Loading)

        CoroutineScope(dispatchers.io).launch {
            Logger2.log("Uploading profile picture ")
            val result = accountUseCase.uploadProfilePicture(file)
            if (result is ApiResult.Success<*>) {
                // If the response data is null, or currentProfile is null below, nothing is posted
                // and profileState stays Loading.
                val data = result.data as UpdateProfilePictureResponse?
                data?.let {
                    val photoLink = it.photoLink
                    currentProfile?.let {
                        // Only photoLink changes; all other fields come from currentProfile.
                        // Success is posted before the local save and before currentProfile is
                        // replaced.
                        val data = it.copy(
                            photoLink = photoLink
                        )
                        profileState.postValue(DataState.Success(data))
                        accountUseCase.savePersonalInfo(data)
                        currentProfile = data
                    }
                }
            } else {
                postUpdateState(result)
            }

        }
    }


}
