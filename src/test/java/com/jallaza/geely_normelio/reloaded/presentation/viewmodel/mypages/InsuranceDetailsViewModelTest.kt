/*
 * Checks two paths of InsuranceDetailsViewModel. The first is the preferred partner link, read
 * from the realtime database through an AppContainer proxy against a backend the test starts. The
 * second is the insurance number, fetched and saved through Server, a CarSharingSetupRepository
 * that logs each call and answers from one configured ApiResult. The default Locale and the
 * BackendOverride system property are process-wide, so @After puts both back and stops the backend
 * after every test.
 */
package com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages

import app.mypages.coroutines.InsuranceUiState
import app.mypages.coroutines.fetchInsuranceInfo
import app.mypages.coroutines.initInsurance
import app.mypages.coroutines.updateInsuranceInfo
import app.network.ApiResult
import app.network.BackendOverride
import app.repository.CarSharingSetupRepository
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.GetInsuranceInfoResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.Result
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.UpdateInsuranceInfoResponse
import com.normelio.app.crisp.data.AppContainer
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import realtimedb.FirebaseRealtimeDbRepository
import stubbackend.ShellRoutes
import stubbackend.StubBackend

/** M2 insurance number: the partner link for the market and language, and the number read and saved for the car. */
@RunWith(RobolectricTestRunner::class)
class InsuranceDetailsViewModelTest {

    /**
     * Read when the test instance is built, before any test changes the locale.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restore() {
        Locale.setDefault(defaultLocale)
        StubBackend.stop()
        System.clearProperty(BackendOverride.PROPERTY)
    }

    /** The app container as far as the view model reads it: the realtime database repository. */
    private fun container(): AppContainer = Proxy.newProxyInstance(
        AppContainer::class.java.classLoader, arrayOf(AppContainer::class.java)
    ) { _, method, _ -> if (method.name == "getFirebaseRealtimeDbRepository") FirebaseRealtimeDbRepository(false) else null } as AppContainer

    /**
     * The locale is set before the view model is built, so the language lookup sees it. The Server
     * here answers every insurance call with an error, because only the partner link is read.
     */
    private fun partnerLink(language: String): String? = runBlocking {
        Locale.setDefault(Locale(language))
        val viewModel = InsuranceDetailsViewModel(container(), Server(ApiResult.ApiResultError(500, "")))
        // initInsurance runs in its own coroutine and is cancelled once the link arrives, so
        // runBlocking does not wait on it.
        val reading = launch { viewModel.initInsurance("se") }
        // Waits for the first non-null provider; if none arrives within 10 seconds, withTimeout
        // throws and the test fails.
        val link = withTimeout(10_000) { viewModel.selectedProvider.first { it != null } }
        reading.cancel()
        link
    }

    @Test
    fun thePartnerLinkIsTheMarketsLinkInTheDeviceLanguageElseItsDefault() {
        // The override is set before any view model is built, so the realtime repository connects
        // to the started backend.
        System.setProperty(BackendOverride.PROPERTY, StubBackend.start())
        StubBackend.part(ShellRoutes::class.java).setRealtimeValue(
            "staticInformation/insurancePreferredPartner",
            mapOf("se" to mapOf("sv" to "https://partner.test/sv", "default" to "https://partner.test/se")),
        )
        assertEquals("https://partner.test/sv", partnerLink("sv"))
        // Trace: "fr" has no entry under "se", so the market's "default" link is returned.
        assertEquals("https://partner.test/se", partnerLink("fr"))
    }

    @Test
    fun theNumberIsReadAndSavedForTheCarAndAFailureShowsAsSuch() = runBlocking {
        val server = Server(ApiResult.ApiResultSuccess(UpdateInsuranceInfoResponse("OK")))
        // The container is null because this path only uses the repository.
        val viewModel = InsuranceDetailsViewModel(null, server)
        // The view model needs vin before fetching or updating, and the fetch passes it as the
        // user id.
        viewModel.vin = "VIN1"
        viewModel.fetchInsuranceInfo()
        assertEquals(InsuranceUiState.InsuranceInfo("POLICY-7"), viewModel.uiState.value)
        viewModel.updateInsuranceInfo("POLICY-8")
        assertEquals(InsuranceUiState.UpdateSucceeded, viewModel.uiState.value)
        // Each entry records the arguments in the repository's parameter order, so the expected
        // list pins which value the view model passes in each position.
        assertEquals(listOf("get VIN1", "update POLICY-8 VIN1"), server.calls)

        // The 400 error answers updates, and Server also returns it for reads, so both calls fail.
        val refusing = InsuranceDetailsViewModel(null, Server(ApiResult.ApiResultError(400, "refused")))
        refusing.vin = "VIN1"
        refusing.updateInsuranceInfo("POLICY-8")
        assertEquals(InsuranceUiState.UpdateFailed, refusing.uiState.value)
        refusing.fetchInsuranceInfo()
        // A failed read shows Unavailable, which is a separate state from UpdateFailed.
        assertEquals(InsuranceUiState.Unavailable, refusing.uiState.value)
    }

    /** The car-sharing server's insurance endpoints: policy POLICY-7 on file, updates answered with [update]. */
    private class Server(private val update: ApiResult<UpdateInsuranceInfoResponse>) : CarSharingSetupRepository {
        val calls = mutableListOf<String>()

        override suspend fun getInsuranceInfo(userId: String): ApiResult<GetInsuranceInfoResponse> {
            calls += "get $userId"
            // When the update answer is an error, reads return that same error, so one constructor
            // argument controls both endpoints.
            return if (update is ApiResult.Error) update
            else ApiResult.ApiResultSuccess(GetInsuranceInfoResponse(200, "", Result("VIN1", "C1", "POLICY-7")))
        }

        override suspend fun updateInsuranceInfo(userId: String, policyId: String): ApiResult<UpdateInsuranceInfoResponse> {
            calls += "update $userId $policyId"
            return update
        }

        override suspend fun finishBorrowerSetup(userId: String) = TODO()
        override suspend fun finishLenderSetup(userId: String, lenderId: String, accountId: String) = TODO()
        override suspend fun getBorrowerStatus(userId: String) = TODO()
        override suspend fun getRiskCheckResult(userId: String, checkFlag: Boolean) = TODO()
        override suspend fun getLenderStatus(userId: String, lenderId: String?, flag: Boolean?) = TODO()
    }
}
