/*
 * Applies a validation result to the city field of the address form. applyState gets both an
 * invalid-city message and an over-length message, each looked up from resources on every call.
 */
package mypages

import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText
import com.normelio.prod.normelio_app_android.R
import app.databinding.AddressBinding
import app.ui.click.ValidationResult

class CityEditTextBinder(private val form: EditAddressFragment) : Function1<ValidationResult, Unit> {
    override fun invoke(state: ValidationResult) {
        val binding: AddressBinding = form.binding
        NormeLioEditText.applyState(binding.cityEt, state,
            form.resources.getString(R.string.edit_address_invalid_city_message),
            tooLongMessage = form.resources.getString(R.string.out_of_characters)
        )
    }
}
