/*
 * Applies a last-name validation result to the last-name field, passing the invalid-character text
 * as the warning message and the out-of-characters text as the error message; both strings are
 * read from resources on each call.
 */
package mypages

import app.ui.click.ValidationResult
import com.jallaza.geely_normelio.reloaded.presentation.uikit.NormeLioEditText
import com.normelio.prod.normelio_app_android.R

class LastNameValidationHandler(private val fragment: PersonalDetailsFragment) : (ValidationResult) -> Unit {
    override fun invoke(editTextState: ValidationResult) {
        val binding = fragment.requireBinding()
        val errorMessage = fragment.resources.getString(R.string.out_of_characters)
        val warningMessage =
            fragment.resources.getString(R.string.personal_details_invalid_character)
        NormeLioEditText.applyState(binding.lastNameEt, editTextState, warningMessage, errorMessage)
    }
}
