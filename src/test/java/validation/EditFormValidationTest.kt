/*
 * Exercises the validateInput extension and the address form's submit state. validateInput checks
 * a possibly null string against a market's pattern and a length limit, returns whether it is
 * valid and posts a ValidationResult to an optional LiveData. The check helper asserts that the
 * returned boolean and the posted result agree before it returns the result.
 */
package validation

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.profile.CustomerAddress
import app.profile.Market
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditAddressViewModel
import app.ui.click.ValidationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import postcode.PostcodePatterns
import ssn.SsnPatterns

/** The rules the edit forms (tax number, address) check a field with, and what the field is told. */
@RunWith(RobolectricTestRunner::class)
class EditFormValidationTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with this state unset, and
     * each check then overwrites it.
     */
    private val state = MutableLiveData<ValidationResult>()

    private fun check(value: String?, pattern: String?, maxLength: Int): ValidationResult {
        val valid = value.validateInput(pattern, maxLength, state)
        assertEquals(valid, state.value == ValidationResult.VALID)
        // !! fails the test if validateInput left the state unset.
        return state.value!!
    }

    @Test
    fun aTaxNumberIsEmptyTooLongMalformedOrValidForItsMarket() {
        val italy = SsnPatterns.patternsByMarket.getValue(Market.ITALY)
        assertEquals(ValidationResult.EMPTY, check("", italy, 20))
        assertEquals(ValidationResult.EMPTY, check(null, italy, 20))
        // This is 21 characters against a limit of 20, and it gives TOO_LONG rather than INVALID,
        // so the length is judged before the pattern.
        assertEquals(ValidationResult.TOO_LONG, check("RSSMRA85T10A562SXXXXX", italy, 20))
        // The Italian pattern does not accept lower-case letters.
        assertEquals(ValidationResult.INVALID, check("rssmra85t10a562s", italy, 20))
        assertEquals(ValidationResult.VALID, check("RSSMRA85T10A562S", italy, 20))

        val spain = SsnPatterns.patternsByMarket.getValue(Market.SPAIN)
        assertEquals(ValidationResult.VALID, check("X1234567L", spain, 20))
        assertEquals(ValidationResult.INVALID, check("RSSMRA85T10A562S", spain, 20))
    }

    @Test
    fun aPostcodeFollowsItsMarketsFormatAndAnyValueFitsWithoutOne() {
        assertTrue(check("113 51", PostcodePatterns.patterns.getValue(Market.SWEDEN), 10) == ValidationResult.VALID)
        assertEquals(ValidationResult.INVALID, check("1135", PostcodePatterns.patterns.getValue(Market.SWEDEN), 10))
        assertEquals(ValidationResult.INVALID, check("53100", PostcodePatterns.patterns.getValue(Market.SPAIN), 10))
        assertEquals(ValidationResult.VALID, check("any", null, 10))
        // With no LiveData to post to, a 3-character value over a limit of 2 still returns false,
        // even though there is no pattern.
        assertFalse("any".validateInput(null, 2, null))
    }

    @Test
    fun anAddressWhoseCityIsClearedCannotBeSubmitted() {
        val form = EditAddressViewModel()
        form.initialize(CustomerAddress("Storgatan 1", "Gothenburg", "SE", "46", "41101", null))
        form.onCityChanged("Gothenburg")
        // Idling the main looper lets work posted there update submitState before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, form.submitState.value)
        form.onCityChanged("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, form.submitState.value)
    }
}
