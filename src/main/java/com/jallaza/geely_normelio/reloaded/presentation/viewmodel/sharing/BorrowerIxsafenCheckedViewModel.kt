/*
 * Keeps a car sharing setup use case privately and declares no members of its own.
 */
package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing

import androidx.lifecycle.ViewModel
import usecase.CarSharingSetupUseCase

class BorrowerIxsafenCheckedViewModel(
    private val carSharingSetupUseCase: CarSharingSetupUseCase
) : ViewModel() {

}
