package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing

import androidx.lifecycle.ViewModel
import usecase.HelpAndLegalUseCase

/**
 * Adds no state or logic of its own; it only exposes the help-and-legal use case publicly.
 */
class RiskCheckRejectedViewModel(val cloudDataUseCase: HelpAndLegalUseCase) : ViewModel()
