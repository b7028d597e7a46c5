package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import validation.validateInput
import postcode.PostcodePatterns
import app.profile.CustomerAddress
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
    var addressDraft: CustomerAddress? = null

    /**
     * Set once a market is confirmed in the picker.
     */
    var hasMarketChanged = false

    /**
     * Starts the form on a copy of the saved address: its market, and its fields counted valid or
     * not as they stand, so that editing one field can enable the submit.
     */
    fun initialize(address: CustomerAddress) {
        addressDraft = address
        this.address = Market.values().firstOrNull { it.countryCode == address.countryCode }
        streetValid = address.street.validateInput(null, FIELD_MAX_LENGTH, null)
        apartmentValid = address.apartment.isNullOrEmpty() || address.apartment.validateInput(null, FIELD_MAX_LENGTH, null)
        postcodeValid = address.postcode.validateInput(this.address?.let { PostcodePatterns.patterns[it] }, 10, null)
        marketValid = this.address != null
        cityValid = address.city.validateInput(null, FIELD_MAX_LENGTH, null)
    }

    /**
     * Returns null only for a level that is not a key of fieldStates.
     */
    fun getFieldState(addressField: AddressLevel): MutableLiveData<ValidationResult>? = fieldStates[addressField]

    fun updateSubmitState() {
        // Submit is enabled only when every flag is true; initialized starts true, so the street,
        // postcode, apartment, city and market flags decide.
        submitState.postValue(streetValid && initialized && postcodeValid && apartmentValid && marketValid && cityValid)
    }

    private var streetValid: Boolean = false
    private var postcodeValid: Boolean = false
    private var apartmentValid: Boolean = false
    private var initialized = true
    private var marketValid: Boolean = false
    private var cityValid: Boolean = false


    fun onPostcodeChanged(postcode: String?) {
        // With no market set, the pattern is null.
        val pattern = address?.let { PostcodePatterns.patterns[it] }
        // The result is kept for updateSubmitState and is also sent to the POSTCODE field state.
        postcodeValid = postcode.validateInput(pattern, 10, fieldStates[AddressLevel.POSTCODE])
        // The draft takes the input even when it is invalid, so it always holds the latest text.
        addressDraft?.postcode = postcode
        updateSubmitState()
    }

    fun onStreetChanged(street: String?) {
        streetValid = street.validateInput(null, FIELD_MAX_LENGTH, fieldStates[AddressLevel.STREET])
        addressDraft?.street = street
        updateSubmitState()
    }

    /**
     * The apartment may stay empty; only a too long one is invalid.
     */
    fun onApartmentChanged(apartment: String?) {
        val valid = apartment.validateInput(null, FIELD_MAX_LENGTH, fieldStates[AddressLevel.APARTMENT])
        apartmentValid = valid || apartment.isNullOrEmpty()
        addressDraft?.apartment = apartment
        updateSubmitState()
    }

    fun onCityChanged(city: String?) {
        cityValid = city.validateInput(null, FIELD_MAX_LENGTH, fieldStates[AddressLevel.CITY])
        addressDraft?.city = city
        updateSubmitState()
    }

    /**
     * The market field is valid once the draft carries the region code of a market.
     */
    fun updateRegionCode(regionCode: String?) {
        marketValid = !regionCode.isNullOrEmpty()
        fieldStates[AddressLevel.MARKET]?.value = if (marketValid) ValidationResult.VALID else ValidationResult.EMPTY
    }

    /**
     * Checks the postcode again against the pattern of the market now chosen, then the submit.
     */
    fun validateForm() {
        onPostcodeChanged(addressDraft?.postcode)
    }

    companion object {
        /**
         * The longest street, apartment or city the form takes.
         */
        const val FIELD_MAX_LENGTH = 50
    }
}
