/*
 * Shows a validation result on the SSN edit text, taking the hint and error strings for the
 * current country from the fragment.
 */
package mypages

import app.ui.click.ValidationResult
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText

class ValidationStateObserver(
    private val editText: NormeLioEditText,
    private val viewModel: EditSsnFragment
) : (ValidationResult?) -> Unit {
    override fun invoke(result: ValidationResult?) {
        when (result) {
            ValidationResult.VALID -> {
                editText.setHelperText(null)
                editText.showError(false)
            }
            ValidationResult.EMPTY -> {
                editText.setHelperText(viewModel.getStringForCountry(viewModel.hintResIds))
            }
            else -> {
                // Any other result, null included, is shown as an error. EMPTY only sets the hint
                // and leaves the error display unchanged.
                val invalidResource = viewModel.getStringForCountry(viewModel.invalidResIds)
                editText.errorText = invalidResource
                editText.showError(true)
            }
        }
    }
}
