package validation

import androidx.lifecycle.MutableLiveData
import app.ui.click.ValidationResult

/**
 * Checks a form field: empty (null or no characters), longer than [maxLength], not matching
 * [pattern] (when there is one) or valid, in that order. The result goes to [state], which the
 * field's view shows; true only for a valid value.
 */
fun String?.validateInput(
    pattern: String?,
    maxLength: Int,
    state: MutableLiveData<ValidationResult>?,
): Boolean {
    val result = when {
        isNullOrEmpty() -> ValidationResult.EMPTY
        length > maxLength -> ValidationResult.TOO_LONG
        pattern != null && !Regex(pattern).matches(this) -> ValidationResult.INVALID
        else -> ValidationResult.VALID
    }
    state?.value = result
    return result == ValidationResult.VALID
}
