/*
 * Loads the profile for country while checking in parallel whether the account has vehicles, then
 * publishes the profile. The vehicle check starts first in viewModelScope, so it overlaps the
 * personal info request.
 */
package app.mypages.coroutines

import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.MyPagesSharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.coroutines.suspendCoroutine
import app.logging.Logger2
import app.network.ApiResult

suspend fun MyPagesSharedViewModel.loadPersonalInfo(viewModelScope: CoroutineScope) {
        // Resolves to true when the account has at least one vehicle
        val isCarHolderDeferred = viewModelScope.async {
            // suspendCoroutine waits until BooleanResultCallback resumes it from
            // getActiveVehicles.
            suspendCoroutine { continuation ->
                val success = BooleanResultCallback(continuation)
                accountUseCase.getActiveVehicles(success)
            }
        }
        Logger2.info("Getting personal information ")
        when (val personalInfo = accountUseCase.getPersonalInfo(country)) {
            is ApiResult.ApiResultSuccess -> {
                val data = personalInfo.data
                // Success without data goes to postUpdateState like a failure, and the vehicle
                // check is never awaited.
                if (data == null) {
                    postUpdateState(personalInfo)
                    return
                }
                // Awaiting here means profileState and currentProfile are set only after the
                // vehicle check finishes.
                isUploading = isCarHolderDeferred.await()
                profileState.value = DataState.Success(data)
                currentProfile = data
            }

            else -> postUpdateState(personalInfo)
        }
    }
