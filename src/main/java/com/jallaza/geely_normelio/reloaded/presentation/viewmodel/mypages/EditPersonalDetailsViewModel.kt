package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import usecase.AccountUseCase
import app.ui.click.ValidationResult

class EditPersonalDetailsViewModel(
    private val accountUseCase: AccountUseCase
) : ViewModel() {

    var firstName: String? = null
    var lastName: String? = null

    /**
     * Both flags start false; nameState and emailState carry the per-field result for the UI.
     */
    private var nameValid: Boolean = false
    private var emailValid: Boolean = false

    val nameState = MutableLiveData<ValidationResult>()
    val emailState = MutableLiveData<ValidationResult>()

    val saveState = MutableLiveData<Boolean>()


}
