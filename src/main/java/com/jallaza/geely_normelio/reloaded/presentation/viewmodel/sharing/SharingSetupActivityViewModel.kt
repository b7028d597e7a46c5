/*
 * Exposes the car sharing setup use case publicly and adds no state or behaviour of its own.
 */
package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing

import androidx.lifecycle.ViewModel
import usecase.CarSharingSetupUseCase

class SharingSetupActivityViewModel(val carSharingSetupUseCase: CarSharingSetupUseCase) : ViewModel() {

}
