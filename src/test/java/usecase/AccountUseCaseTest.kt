/*
 * Runs the account use case against a stub backend that is started for each test. The test signs
 * up a user, issues a token for them, and builds the Retrofit AccountApi on an OkHttp client that
 * adds the token header and then passes each request to the BackendOverride interceptor. It reads
 * the profile, writes an address and a birth date, and reads them back. It then updates the
 * marketing consents and checks the body of the last update request the stub recorded.
 */
package usecase

import app.caltenex.provider.CevtJavaRepository
import app.di2.AppDependenciesImpl
import app.network.ApiResult
import app.network.BackendOverride
import app.network.service.AccountApi
import app.profile.CustomerAddress
import app.profile.PersonalInfo
import app.repository.AppPreferences
import app.repository.datasource.AccountRepositoryImpl
import com.jallaza.geely_normelio.reloaded.domain.mappers.PersonalInfoMapper
import com.normelio.app.crisp.data.appstorage.impl.AppStorageRepository
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubbackend.B2CDirectory
import stubbackend.StubBackend
import java.time.LocalDate

/**
 * The profile the setup screens read (licence-check applicant, addresses): AccountUseCaseImpl over
 * AccountRepositoryImpl and the customer service, as the component builds them (bindings 26, 32).
 */
@RunWith(RobolectricTestRunner::class)
class AccountUseCaseTest {

    @Before
    fun startBackend() {
        // The value StubBackend.start() returns is stored under BackendOverride.PROPERTY before
        // the test body runs, so it is in place before the client is built.
        System.setProperty(BackendOverride.PROPERTY, StubBackend.start())
    }

    @After
    fun stopBackend() {
        StubBackend.stop()
        System.clearProperty(BackendOverride.PROPERTY)
    }

    @Test
    fun anUpdatedAddressAndBirthDateComeBackUnderTheProfileNamesAndOnlyGivenFieldsAreSent() = runBlocking {
        val token = B2CDirectory.issueToken(B2CDirectory.signUp("ann@example.com", "Ann", "Berg"))
        // OkHttp runs application interceptors in the order they are added, so the X-Auth-Token
        // header is already on the request when BackendOverride receives it.
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("X-Auth-Token", token).build()) }
            .addInterceptor(BackendOverride).build()
        val api = Retrofit.Builder().baseUrl("https://accounts-live.example/api/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(AccountApi::class.java)
        // One Prefs instance goes to both the repository and the use case, so what one writes the
        // other reads.
        val prefs = Prefs()
        val useCase = AccountUseCaseImpl(
            null, AccountRepositoryImpl(api, prefs, AppDependenciesImpl(), AppStorageRepository()),
            prefs, CevtJavaRepository(), PersonalInfoMapper(),
        )

        // The cast throws ClassCastException, failing the test, if the first read is not a
        // Success.
        val before = (useCase.getPersonalInfo(null) as ApiResult.Success).data
        assertEquals("Ann" to "Berg", before.firstName to before.lastName)
        val address = CustomerAddress("Storgatan 1", "Göteborg", "SE", "36", "41101", "2 tr")
        // copy keeps the signed-up names and the other fields and replaces only the address and
        // birth date; any result but Error passes.
        assertFalse(useCase.updatePersonalInfo(before.copy(address = address, dateOfBirth = LocalDate.of(1990, 5, 17))) is ApiResult.Error)
        val after = (useCase.getPersonalInfo(null) as ApiResult.Success<PersonalInfo>).data
        assertEquals(address, after.address)
        assertEquals(LocalDate.of(1990, 5, 17), after.dateOfBirth)

        // The consents update sends the two flags and leaves the rest of the profile as it was.
        useCase.updateContactInfo(app.profile.MarketingPreferences(emailSubscribed = "1", smsSubscribed = "0"))
        // last throws NoSuchElementException if the stub recorded no request whose path ends in
        // update-customer-data.
        val sent = StubBackend.requests().last { it.path.endsWith("update-customer-data") }.json().asJsonObject
        // Keys whose value is JSON null count as not sent, and source is set aside. So a body like
        // {"emailSubscribed":"1","smsSubscribed":"0","source":"x","address":null} passes, while
        // any other non-null field fails.
        assertEquals(setOf("emailSubscribed", "smsSubscribed"), sent.keySet().filter { !sent.get(it).isJsonNull }.toSet() - "source")
        assertEquals(address, (useCase.getPersonalInfo(null) as ApiResult.Success<PersonalInfo>).data.address)
    }

    /** The app's preferences store, in memory. */
    private class Prefs : AppPreferences {
        /**
         * Keyed by nullable strings: a missing key or a value of the wrong type reads as false
         * from getBoolean and as null from getString, and the personal info lives under the key
         * info.
         */
        val values = HashMap<String?, Any?>()
        override fun savePersonalInfo(personalInfo: Any?) { values["info"] = personalInfo }
        override fun loadPersonalInfo(): Any? = values["info"]
        override fun getBoolean(key: String?) = values[key] as? Boolean ?: false
        override fun getString(key: String?) = values[key] as? String
        override fun putBoolean(key: String?, value: Boolean) { values[key] = value }
        override fun putString(key: String?, value: String) { values[key] = value }
    }
}
