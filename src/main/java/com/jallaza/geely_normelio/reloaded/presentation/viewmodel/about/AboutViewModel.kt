package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.about

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.mypages.coroutines.DataState
import usecase.AboutUseCase

class AboutViewModel(
    private val aboutUseCase: AboutUseCase
) : ViewModel() {

    /**
     * Starts as Loading, so collectors show progress before any data arrives.
     */
    private val stateFlow = MutableStateFlow<DataState<Any>>(DataState.Loading)

    /**
     * Read-only view, so only this class can change the state.
     */
    val uiState = stateFlow.asStateFlow()


}
