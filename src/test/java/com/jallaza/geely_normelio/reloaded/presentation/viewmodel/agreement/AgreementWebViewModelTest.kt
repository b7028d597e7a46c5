/*
 * Checks how AgreementWebViewModel turns an agreement type into a link, going through a real
 * HelpAndLegalUseCaseImpl over an inline CloudDataRepository. The repository emits a single
 * ApiResult. Links are keyed by country and then by language, and "default" is the fallback at
 * each level. When a type has no link, or the read fails, the view model shows the error text
 * passed to initialize. open builds a fresh view model for each case, drains the main looper and
 * returns htmlContent.
 */
package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.agreement

import android.os.Looper
import app.apiresult.ApiResult
import app.mypages.coroutines.DataState
import app.profile.AgreementType
import com.normelio.app.crisp.data.cloud.HelpAndSupport
import com.normelio.app.crisp.data.cloud.LegalDocuments
import com.normelio.app.crisp.data.cloud.TermsAndConditions
import domain.CloudDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import usecase.HelpAndLegalUseCaseImpl

/** M5: the agreement page opens the link of its type for the country and language, or an error. */
@RunWith(RobolectricTestRunner::class)
class AgreementWebViewModelTest {

    /**
     * Privacy links exist for SE with "sv" and "default", plus a top-level default. Account terms
     * exist only under default/default, and sharing has no entry at all.
     */
    private val documents = LegalDocuments(
        privacyPolicy = hashMapOf(
            "SE" to hashMapOf("sv" to "https://cms.test/privacy/se-sv", "default" to "https://cms.test/privacy/se"),
            "default" to hashMapOf("default" to "https://cms.test/privacy"),
        ),
        termsAndConditions = TermsAndConditions(
            accountUrl = hashMapOf("default" to hashMapOf("default" to "https://cms.test/account")),
        ),
    )

    private fun open(type: AgreementType, language: String, country: String, read: ApiResult<LegalDocuments?>): DataState<String>? {
        val links = object : CloudDataRepository {
            override fun helpAndSupportFlow(): Flow<ApiResult<HelpAndSupport?>>? = null
            override fun legalDocumentsFlow(): Flow<ApiResult<LegalDocuments?>> = flowOf(read)
        }
        val viewModel = AgreementWebViewModel(HelpAndLegalUseCaseImpl(links))
        viewModel.initialize(type, language, country, "Something went wrong")
        // Runs the work that initialize posts to the main looper, so htmlContent holds its final
        // value when it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(type, viewModel.cachedConfig)
        return viewModel.htmlContent.value
    }

    @Test
    fun theLinkOfTheTypeIsTakenForCountryAndLanguageFallingBackToDefault() {
        val read = ApiResult.Success<LegalDocuments?>(documents)
        assertEquals(DataState.Success("https://cms.test/privacy/se-sv"), open(AgreementType.PRIVACY_POLICY, "sv", "SE", read))
        // Trace: SE is listed but "en" is not, so the SE "default" link is used.
        assertEquals(DataState.Success("https://cms.test/privacy/se"), open(AgreementType.PRIVACY_POLICY, "en", "SE", read))
        // Trace: IT is not listed, so the lookup falls to the top-level "default" country and its
        // "default" language.
        assertEquals(DataState.Success("https://cms.test/privacy"), open(AgreementType.PRIVACY_POLICY, "it", "IT", read))
        assertEquals(DataState.Success("https://cms.test/account"), open(AgreementType.ACCOUNT, "sv", "SE", read))
    }

    @Test
    fun aTypeWithoutLinkOrAFailedReadIsAnError() {
        val error = DataState.Error("Something went wrong")
        // The read succeeds but the documents hold no sharing link, so the result is the same
        // error as a failed read.
        assertEquals(error, open(AgreementType.SHARING, "sv", "SE", ApiResult.Success(documents)))
        assertEquals(error, open(AgreementType.PRIVACY_POLICY, "sv", "SE", ApiResult.Failure(IllegalStateException())))
    }
}
