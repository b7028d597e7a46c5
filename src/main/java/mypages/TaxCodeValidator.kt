/*
 * Text-change callback that checks the entered tax code against the market's pattern, using 20 and
 * ssnState as validateInput arguments. It stores in ssnValid whether the input is valid and
 * differs from the saved SSN.
 */
package mypages

import ssn.SsnPatterns
import validation.validateInput

internal class TaxCodeValidator(private val fragment: EditSsnFragment) : (String) -> Unit {

    override operator fun invoke(value: String) {
        // Fallback pattern when the market has none configured
        val pattern: String = SsnPatterns.patternsByMarket.get(fragment.editSsnViewModel.country)
            ?: "^([A-Z]{6}[0-9LMNPQRSTUV]{2}[ABCDEHLMPRST]{1}[0-9LMNPQRSTUV]{2}[A-Z]{1}[0-9LMNPQRSTUV]{3}[A-Z]{1})$"
        val isValid = value.validateInput(pattern, 20, fragment.editSsnViewModel.ssnState)
        // A null profile or SSN makes this false, so any valid input then counts; re-entering the
        // saved SSN gives false.
        val isSameAsSavedValue = value == fragment.editSsnViewModel.profile?.ssnInformation?.ssn
        fragment.editSsnViewModel.ssnValid.value = isValid && !isSameAsSavedValue
    }
}
