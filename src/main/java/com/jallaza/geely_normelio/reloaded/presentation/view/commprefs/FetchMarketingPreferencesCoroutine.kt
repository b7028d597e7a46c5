/*
 * Loads the user's email and SMS marketing subscription flags into the view model's two
 * update-state flows. It emits LOADING to both flows, fetches personal info, and then either emits
 * Success with each flag or falls back to IDLE and a DISMISSED event.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import app.network.ApiResult
import app.profile.PersonalInfo

suspend fun fetchMarketingPreferences(viewModel: CommunicationPreferencesViewModel) {
    viewModel.emailUpdateState.emit(CommunicationPreferencesViewModel.UpdateState.LOADING)
    viewModel.smsUpdateState.emit(CommunicationPreferencesViewModel.UpdateState.LOADING)
    val result = viewModel.accountUseCase.getPersonalInfo(null)
    // Any result other than ApiResultSuccess becomes null here, so every kind of failure takes the
    // same branch below.
    val userInfo = when (result) { is ApiResult.ApiResultSuccess<PersonalInfo> -> result.data; else -> null }
    if (userInfo == null) {
        // Both channels go to IDLE, which the section draws as unavailable, and the early return
        // skips the Success emits.
        viewModel.emailUpdateState.emit(CommunicationPreferencesViewModel.UpdateState.IDLE)
        viewModel.smsUpdateState.emit(CommunicationPreferencesViewModel.UpdateState.IDLE)
        viewModel.eventStateFlow.emit(CommunicationPreferencesViewModel.UiEvent.DISMISSED)
        return
    }
    // A flag counts as subscribed only when it converts to exactly 1. For example, 1 gives true, 0
    // or 2 give false, and null gives false because the safe call yields null, which is not equal
    // to 1.
    viewModel.emailUpdateState.emit(CommunicationPreferencesViewModel.UpdateState.Success(userInfo.emailSubscribed?.toInt() == 1))
    viewModel.smsUpdateState.emit(CommunicationPreferencesViewModel.UpdateState.Success(userInfo.smsSubscribed?.toInt() == 1))
}
