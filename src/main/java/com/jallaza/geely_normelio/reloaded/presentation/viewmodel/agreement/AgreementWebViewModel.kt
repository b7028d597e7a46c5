package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.agreement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agreement.initAgreement
import kotlinx.coroutines.launch
import java.util.HashMap
import app.profile.AgreementType
import app.mypages.coroutines.DataState
import usecase.HelpAndLegalUseCase

class AgreementWebViewModel(
    val cloudDataUseCase: HelpAndLegalUseCase
) : ViewModel() {

    val htmlContent = MutableLiveData<DataState<String>>()

    var cachedConfig: AgreementType? = null

    /**
     * Remembers the agreement shown and loads the link of its page for the language and country;
     * htmlContent shows Loading until the link (Success) or [errorMessage] (Error) arrives.
     */
    fun initialize(type: AgreementType, language: String, country: String, errorMessage: String) {
        cachedConfig = type
        htmlContent.value = DataState.Loading
        viewModelScope.launch { initAgreement(type, language, country, errorMessage) }
    }


    // Falls back to the "default" entry on each level when the key is missing
    fun resolveConfigValue(
        countryCode: String?,
        language: String?,
        config: HashMap<String, HashMap<String, String>>?
    ): String? {
        // Country level: a null or unknown countryCode uses the "default" entry, and a null config
        // gives null.
        val languageMap = config?.get(countryCode) ?: config?.get("default")
        // Language level works the same way, and gives null when neither key exists.
        return languageMap?.get(language) ?: languageMap?.get("default")
    }


}
