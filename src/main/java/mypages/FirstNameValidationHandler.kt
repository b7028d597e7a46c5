/*
 * Applies a first-name validation result to the first-name field on the personal details screen,
 * handing over two localized messages, one for invalid characters and one for running out of
 * characters.
 */
package mypages

import app.ui.click.ValidationResult
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText
import com.normelio.prod.normelio_app_android.R

class FirstNameValidationHandler(private val fragment: PersonalDetailsFragment) : (ValidationResult) -> Unit {
    override fun invoke(editTextState: ValidationResult) {
        val binding = fragment.requireBinding()
        val errorMessage = fragment.resources.getString(R.string.out_of_characters)
        val warningMessage =
            fragment.resources.getString(R.string.personal_details_invalid_character)
        NormeLioEditText.applyState(
            binding.firstNameEt,
            editTextState,
            warningMessage,
            errorMessage
        )
    }
}
