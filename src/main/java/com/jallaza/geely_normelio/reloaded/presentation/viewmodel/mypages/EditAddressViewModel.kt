package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import validation.validateInput
import postcode.PostcodePatterns
import app.profile.Address2
import app.profile.Market
import app.mypages.coroutines.AddressLevel
import app.ui.click.ValidationResult

class EditAddressViewModel() : ViewModel() {
    private val fieldStates = mapOf(
        AddressLevel.MARKET to MutableLiveData<ValidationResult>(),
        AddressLevel.STREET to MutableLiveData<ValidationResult>(),
        AddressLevel.APARTMENT to MutableLiveData<ValidationResult>(),
        AddressLevel.POSTCODE to MutableLiveData<ValidationResult>(),
        AddressLevel.CITY to MutableLiveData<ValidationResult>()
    )
    val submitState = MutableLiveData<Boolean>()

    var address: Market? = null
    var addressDraft: Address2? = null

    /**
     * Returns null only for a level that is not a key of fieldStates.
     */
    fun getFieldState(addressField: AddressLevel): MutableLiveData<ValidationResult>? = fieldStates[addressField]

    fun updateSubmitState() {
        // Submit is enabled only when every flag is true; initialized starts true, so the street,
        // postcode, apartment and market flags decide.
        submitState.postValue(streetValid && initialized && postcodeValid && apartmentValid && marketValid)
    }

    private var streetValid: Boolean = false
    private var postcodeValid: Boolean = false
    private var apartmentValid: Boolean = false
    private var initialized = true
    private var marketValid: Boolean = false


    fun onPostcodeChanged(postcode: String?) {
        // With no market set, the pattern is null.
        val pattern = address?.let { PostcodePatterns.patterns[it] }
        // The result is kept for updateSubmitState and is also sent to the POSTCODE field state.
        postcodeValid = postcode.validateInput(pattern, 10, fieldStates[AddressLevel.POSTCODE])
        // The draft takes the input even when it is invalid, so it always holds the latest text.
        addressDraft?.postcode = postcode
    }
}
