package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.agreement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.HashMap
import app.profile.AgreementType
import app.mypages.coroutines.DataState
import usecase.HelpAndLegalUseCase

class AgreementWebViewModel(
    private val cloudDataUseCase: HelpAndLegalUseCase
) : ViewModel() {

    val htmlContent = MutableLiveData<DataState<String>>()

    var cachedConfig: AgreementType? = null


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
