/*
 * Holds the insurance details screen's state: a flow of insurance links from the app container's
 * realtime database repository, the chosen provider and link, and a UI state that starts as
 * Loading. start stores the VIN and launches initInsurance and fetchInsuranceInfo in
 * viewModelScope, so both are cancelled when the view model is cleared.
 */
package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mypages.coroutines.fetchInsuranceInfo
import app.mypages.coroutines.initInsurance
import kotlinx.coroutines.launch
import com.normelio.app.crisp.data.AppContainer
import app.collect.Errors
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.repository.CarSharingSetupRepository
import app.apiresult.ApiResult
import app.mypages.coroutines.InsuranceUiState

class InsuranceDetailsViewModel(
    val appContainer: AppContainer?,
    val carSharingSetupRepository: CarSharingSetupRepository
) : ViewModel() {

    val selectedProvider = MutableStateFlow<String?>(null)

    /**
     * This is null when appContainer or its repository is null, and it is read once at
     * construction.
     */
    val insuranceLinksFlow: Flow<ApiResult<HashMap<String, HashMap<String, String>>?>>? =
        appContainer?.firebaseRealtimeDbRepository?.getInsuranceLinksFlow()

    var selectedInsuranceLink: String? = null

    val analyticsHelper = Errors()
    val uiState = MutableStateFlow<InsuranceUiState>(InsuranceUiState.Loading)

    /**
     * The car whose insurance is read and updated; start sets it.
     */
    lateinit var vin: String

    /**
     * Reads the partner link for the market's country and the car's insurance number.
     */
    fun start(vin: String, countryCode: String) {
        // vin is set before either launch, because reading a lateinit before it is assigned
        // throws.
        this.vin = vin
        viewModelScope.launch { initInsurance(countryCode) }
        // The two loads run independently, so neither waits for the other.
        viewModelScope.launch { fetchInsuranceInfo() }
    }

}
