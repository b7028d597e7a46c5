/*
 * Validates the personal-details form as the user types. Each handler stores the text and runs
 * validateInput with the name pattern and length limit, which also posts to the given
 * ValidationResult LiveData. It then sets saveState to the AND of the two flags.
 */
package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import usecase.AccountUseCase
import app.ui.click.ValidationResult
import validation.validateInput

class EditPersonalDetailsViewModel(
    private val accountUseCase: AccountUseCase
) : ViewModel() {

    var firstName: String? = null
    var lastName: String? = null

    /**
     * Both flags start false, so saving stays off until both handlers have run with valid input.
     */
    var nameValid: Boolean = false
    var emailValid: Boolean = false

    val nameState = MutableLiveData<ValidationResult>()
    val emailState = MutableLiveData<ValidationResult>()

    val saveState = MutableLiveData<Boolean>()

    fun onFirstNameChanged(text: String) {
        firstName = text
        nameValid = text.validateInput(NAME_PATTERN, NAME_MAX_LENGTH, nameState)
        // This uses .value rather than postValue, so the handler must run on the main thread.
        saveState.value = nameValid && emailValid
    }

    fun onLastNameChanged(text: String) {
        lastName = text
        emailValid = text.validateInput(NAME_PATTERN, NAME_MAX_LENGTH, emailState)
        saveState.value = nameValid && emailValid
    }

    companion object {
        /**
         * A name is letters, spaces, hyphens, apostrophes and dots, up to 50 characters; the
         * form shows the invalid-character and out-of-characters messages past that.
         */
        const val NAME_PATTERN = "[\\p{L} .'-]+"
        const val NAME_MAX_LENGTH = 50
    }
}
