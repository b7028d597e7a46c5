/*
 * Applies a validation result to the market field. No messages are passed, so applyState gets only
 * the field and the state.
 */
package mypages

import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText
import app.databinding.AddressBinding
import app.ui.click.ValidationResult

class MarketEditTextBinder(private val form: EditAddressFragment) : Function1<ValidationResult, Unit> {
    override fun invoke(state: ValidationResult) {
        val binding: AddressBinding = form.binding
        NormeLioEditText.applyState(binding.marketEt, state)
    }
}
