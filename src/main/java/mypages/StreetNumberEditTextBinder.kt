/*
 * Applies a validation result to the street number field. It passes the invalid-address message
 * and the over-length message, both looked up from the fragment's resources each time it runs.
 */
package mypages

import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText
import com.normelio.prod.normelio_app_android.R
import app.databinding.AddressBinding
import app.ui.click.ValidationResult

class StreetNumberEditTextBinder(private val form: EditAddressFragment) : Function1<ValidationResult, Unit> {
    override fun invoke(state: ValidationResult) {
        val binding: AddressBinding = form.binding
        NormeLioEditText.applyState(binding.streetNumberEt, state,
            form.resources.getString(R.string.edit_address_invalid_address_message),
            tooLongMessage = form.resources.getString(R.string.out_of_characters)
        )
    }
}
