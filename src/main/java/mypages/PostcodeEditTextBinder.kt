package mypages

import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText
import address.MarketNames
import com.normelio.prod.normelio_app_android.R
import app.databinding.AddressBinding
import app.profile.Market
import app.ui.click.ValidationResult

class PostcodeEditTextBinder(private val form: EditAddressFragment) : Function1<ValidationResult, Unit> {
    override fun invoke(state: ValidationResult) {
        val binding: AddressBinding = form.binding
        val postcodeEt = binding.postcodeEt
        val market: Market? = form.addressViewModel.market
        // getString takes varargs, so the market name is passed as a one-element array.
        val value: Array<Any?> = arrayOfNulls(1)
        // Null when no market is set or the map has no entry; the format argument is then null.
        value[0] = if (market != null) MarketNames.names[market] as String? else null
        val invalidPostcodeMsg =
            form.resources.getString(R.string.edit_address_invalid_postcode_message, *value)
        NormeLioEditText.applyState(postcodeEt, state,
            invalidPostcodeMsg,
            tooLongMessage = form.resources.getString(R.string.out_of_characters)
        )
    }
}
