package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing

import androidx.lifecycle.ViewModel
import usecase.HelpAndLegalUseCase

/**
 * Exposes the help-and-legal use case publicly and keeps the support phone numbers (by market)
 * that RiskCheckRejectedInitAction loads.
 */
class RiskCheckRejectedViewModel(val cloudDataUseCase: HelpAndLegalUseCase) : ViewModel() {
    var phoneNumber: HashMap<String, String>? = null
}
