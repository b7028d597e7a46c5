package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.about

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.mypages.coroutines.DataState
import usecase.AboutUseCase

class AboutViewModel(
    internal val aboutUseCase: AboutUseCase
) : ViewModel() {

    /**
     * Starts as Loading, so collectors show progress before any data arrives. The terms fetch
     * (app.about.TermsAndConditionsCoroutine) and the screen set it.
     */
    internal val stateFlow = MutableStateFlow<DataState<Any>>(DataState.Loading)

    /**
     * Read-only view for the screen to collect.
     */
    val uiState = stateFlow.asStateFlow()


}
