package mypages

import app.ui.click.ValidationResult
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText

class ValidationStateObserver(
    private val editText: NormeLioEditText,
    private val viewModel: EditSsnFragment
) : (ValidationResult?) -> Unit {
    /**
     * A null result falls through to the invalid branch, like any unlisted result.
     */
    override fun invoke(result: ValidationResult?) {
        when (result) {
            ValidationResult.VALID -> {
                editText.setHelperText(null)
                editText.showError(false)
            }
            ValidationResult.EMPTY -> {
                editText.setHelperText(viewModel.getLocalizedString(viewModel.emptySsnText))
            }
            else -> {
                // Any result other than VALID or EMPTY, null included, shows the invalid SSN
                // error.
                val invalidResource = viewModel.getLocalizedString(viewModel.invalidSsnText)
                editText.setErrorText(invalidResource)
                editText.showError(true)
            }
        }
    }
}
