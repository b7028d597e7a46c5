/*
 * Loads the licence check's details into BorrowerSharingSetupIxsafenResultsViewModel through
 * loadIxsafenCheckDetails, with a use case whose checkDetails returns a fixed result, and reads
 * resultsLiveData once the main looper is idle. A success with a valid expiry date and a failed
 * face check gives two rows in that order, while an ApiResultError comes out as DataState.Error
 * with the same message and code.
 */
package app.injection.base

import android.app.Application
import android.os.Looper
import app.mypages.coroutines.DataState
import app.network.ApiResult
import app.profile.CheckOutcome
import app.profile.IxsafenCheckDetails
import app.profile.IxsafenCheckReason
import app.profile.PersonalInfo
import app.sharing.coroutines.IxsafenCheckType
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.BorrowerSharingSetupIxsafenResultsViewModel
import com.normelio.prod.normelio_app_android.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import usecase.IxsafenUseCase

/**
 * Z2's results screen (IxsafenResultsFragment) lists the licence check's details: a row per check
 * the service reported on, the reason under a check that did not pass; a refused request shows
 * the error.
 */
@RunWith(RobolectricTestRunner::class)
class IxsafenResultsLoadTest {

    /**
     * Only checkDetails returns the given result; the other use case calls answer 500 errors.
     */
    private class Checks(private val details: ApiResult<IxsafenCheckDetails>) : IxsafenUseCase {
        override suspend fun createApplicant(fields: PersonalInfo) = ApiResult.ApiResultError(500, "unused")
        override suspend fun generateSdkToken(applicantId: String) = ApiResult.ApiResultError(500, "unused")
        override suspend fun createCheck(applicantId: String) = ApiResult.ApiResultError(500, "unused")
        override suspend fun checkDetails(checkId: String) = details
    }

    private fun load(details: ApiResult<IxsafenCheckDetails>): BorrowerSharingSetupIxsafenResultsViewModel {
        val app = RuntimeEnvironment.getApplication() as Application
        // Each load builds a fresh model, so the two cases do not share state.
        val model = BorrowerSharingSetupIxsafenResultsViewModel(app, Checks(details)).apply { checkId = "check-1" }
        runBlocking { loadIxsafenCheckDetails(model) }
        // Runs posted main-thread work so the LiveData value is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return model
    }

    @Test
    fun aFailedFaceCheckIsListedWithItsReasonAndARefusedRequestShowsTheError() {
        val app = RuntimeEnvironment.getApplication()
        val model = load(ApiResult.ApiResultSuccess(IxsafenCheckDetails(
            isExpiryDateValid = true, expiryDateValue = "2031-01-01",
            isFacialSimilarityValid = false,
            facialSimilarityReason = IxsafenCheckReason.CAR_SHARING_FACIAL_SIMILARITY_NOT_PASSED,
            facialSimilarityValue = CheckOutcome.CONSIDER,
        )))
        // The cast fails the test if the state is not a Success.
        val rows = (model.resultsLiveData.value as DataState.Success).data
        assertEquals(listOf(IxsafenCheckType.EXPIRY_DATE, IxsafenCheckType.FACIAL_SIMILARITY), rows.map { it.itemType })
        // A passed check's row shows the reported value as its title and has no message.
        assertEquals("2031-01-01", rows[0].title)
        assertNull(rows[0].message)
        // A failed face check's title and message both come from string resources.
        assertEquals(app.getString(R.string.sharing_borrower_ixsafen_results_facial_similarity_rejected), rows[1].title)
        assertEquals(app.getString(R.string.sharing_borrower_ixsafen_results_facial_similarity_not_passed), rows[1].message?.text)

        // Status 404 and its message pass through unchanged into DataState.Error.
        assertEquals(DataState.Error("no such check", 404), load(ApiResult.ApiResultError(404, "no such check")).resultsLiveData.value)
    }
}
