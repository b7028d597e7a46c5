/*
 * Sends a validation result for the apartment or suite field of the address form to applyState.
 * Only the over-length message is supplied; no invalid-input message is passed.
 */
package mypages

import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText
import com.normelio.prod.normelio_app_android.R
import app.databinding.AddressBinding
import app.ui.click.ValidationResult

class ApartmentSuiteEditTextBinder(private val form: EditAddressFragment) : Function1<ValidationResult, Unit> {
    override fun invoke(state: ValidationResult) {
        // The binding is read on each call rather than stored.
        val binding: AddressBinding = form.binding
        NormeLioEditText.applyState(binding.apartmentSuiteEt, state,
            tooLongMessage = form.resources.getString(R.string.out_of_characters)
        )
    }
}
