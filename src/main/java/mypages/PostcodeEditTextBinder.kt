/*
 * Applies a validation result to the postcode field. The invalid-postcode message names the
 * current market, which is read from the address view model. An over-length message is also
 * passed, and both messages are built on every call.
 */
package mypages

import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText
import com.normelio.prod.normelio_app_android.R
import app.databinding.AddressBinding
import app.profile.Market
import app.ui.click.ValidationResult

class PostcodeEditTextBinder(private val form: EditAddressFragment) : Function1<ValidationResult, Unit> {
    override fun invoke(state: ValidationResult) {
        val binding: AddressBinding = form.binding
        val postcodeEt = binding.postcodeEt
        val market: Market? = form.addressViewModel.address
        // A one-element array is spread into getString's varargs, so the market name fills the
        // message's format argument.
        val value: Array<Any?> = arrayOfNulls(1)
        // Null when no market is set; the format argument is then null.
        value[0] = if (market != null) form.resources.getString(market.stringRes) else null
        val invalidPostcodeMsg =
            form.resources.getString(R.string.edit_address_invalid_postcode_message, *value)
        NormeLioEditText.applyState(postcodeEt, state,
            invalidPostcodeMsg,
            tooLongMessage = form.resources.getString(R.string.out_of_characters)
        )
    }
}
