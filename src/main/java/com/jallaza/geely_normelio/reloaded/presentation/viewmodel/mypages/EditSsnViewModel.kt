package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profile.Market
import app.profile.PersonalInfo
import app.ui.click.ValidationResult

class EditSsnViewModel : ViewModel() {
    enum class SsnCharset { ALL_CAPS, NUMERIC }

    /**
     * Overall validity, separate from ssnState, which holds the field's validation result.
     */
    val ssnValid = MutableLiveData<Boolean>()
    var country: Market? = null

    var profile: PersonalInfo? = null

    val ssnState = MutableLiveData<ValidationResult>()

    /**
     * The characters the market's tax number is typed in: digits for the Swedish personnummer,
     * capitals for the Italian and Spanish codes; other markets keep the field's own input type.
     */
    val ssnType: SsnCharset?
        get() = when (country) {
            Market.SWEDEN -> SsnCharset.NUMERIC
            Market.ITALY, Market.SPAIN -> SsnCharset.ALL_CAPS
            else -> null
        }


}
