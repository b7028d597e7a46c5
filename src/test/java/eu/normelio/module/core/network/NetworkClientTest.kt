/*
 * Builds the shared OkHttpClient from NetworkModule with a hand-made NetworkContainer whose token,
 * refresh count and sign-out calls live in this test's fields. It then sends real requests through
 * the client to StubBackend. B2CDirectory issues and expires tokens, and ShellRoutes holds the
 * server-side session state. Each test checks the status codes and the requests the stub logged
 * against what the container saw.
 */
package eu.normelio.module.core.network

import app.network.BackendOverride
import eu.normelio.module.core.network.containers.AccountManagerContainer
import eu.normelio.module.core.network.containers.AppStorageContainer
import eu.normelio.module.core.network.containers.NetworkContainer
import eu.normelio.module.core.network.containers.UserProfileContainer
import eu.normelio.module.core.network.di.modules.NetworkModule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubbackend.B2CDirectory
import stubbackend.ShellRoutes
import stubbackend.StubBackend

/**
 * The app's shared HTTP client (NetworkModule) against the stub backend: the normelio.backend
 * setting sends the code's hosts there, a 401 refreshes the token and retries, a 403 ends the
 * session.
 */
class NetworkClientTest {

    /**
     * Created per test instance, so every test gets a freshly signed-up user.
     */
    private val user = B2CDirectory.signUp("nora@example.com", "Nora", "Net")
    /**
     * A var because the refresh callback replaces it, and authToken reads it on every access.
     */
    private var token = B2CDirectory.issueToken(user)
    private var refreshes = 0
    /**
     * Each entry is (initiatedByUser, multiDeviceSignOut, networkSignOut), in the order signOut
     * was called.
     */
    private val signOuts = mutableListOf<Triple<Boolean, Boolean, Boolean>>()

    private val container = object : NetworkContainer {
        override val appStorageRepository = object : AppStorageContainer {
            override val deviceUuid = "device-1"
        }
        override val userProfileRepository = object : UserProfileContainer {
            // Getters rather than stored values, so the client always reads the current user data
            // and token.
            override val customerId get() = user.customerId
            override val customerNumber get() = user.customerNumber
            override val authToken get() = token
        }
        override val accountManager = object : AccountManagerContainer {
            // Counts the refresh, swaps in a newly issued token and calls onSuccess right away on
            // the same thread.
            override fun acquireTokenSilently(onSuccess: () -> Unit) {
                refreshes++
                token = B2CDirectory.issueToken(user)
                onSuccess()
            }

            override fun signOut(initiatedByUser: Boolean, multiDeviceSignOut: Boolean, networkSignOut: Boolean) {
                signOuts += Triple(initiatedByUser, multiDeviceSignOut, networkSignOut)
            }
        }

        // No cached data to clear in this test.
        override suspend fun cleanAllCachedData() = Unit
    }

    private lateinit var client: OkHttpClient

    @Before
    fun startBackend() {
        // The property is set before the client is built, and each test gets its own client.
        System.setProperty(BackendOverride.PROPERTY, StubBackend.start())
        client = NetworkModule.provideHttpClient(NetworkModule.provideHttpLoggingInterceptor(), container)
    }

    @After
    fun stopBackend() {
        StubBackend.stop()
        System.clearProperty(BackendOverride.PROPERTY)
    }

    /**
     * POSTs to the validate-session path on a host that is not real. The code and body are read
     * inside use, so the response is closed.
     */
    private fun validateSession() = client.newCall(
        Request.Builder()
            .url("https://iam-service.example/validate-session")
            .post("""{"deviceUuid":"device-1","isLogin":true}""".toRequestBody("application/json".toMediaType()))
            .build(),
    ).execute().use { it.code to it.body!!.string() }

    @Test
    fun theSettingSendsTheCodesHostToTheStubBackendWithItsPath() {
        val (code, body) = validateSession()

        assertEquals(200, code)
        assertTrue(body, body.contains("\"valid\":true"))
        // single() also asserts that exactly one request reached the stub.
        val seen = StubBackend.requests().single()
        assertEquals("iam-service.example", seen.host)
        assertEquals("/validate-session", seen.path)
        // A successful validation leaves an open session for this user and device on the server
        // side.
        assertEquals("open", StubBackend.part(ShellRoutes::class.java).session(user.customerId, "device-1"))
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheRequestRetried() {
        // Invalidates the token already issued; the refresh then issues a new one.
        B2CDirectory.expireTokens()

        val (code, _) = validateSession()

        assertEquals(200, code)
        assertEquals(1, refreshes)
        // The stub logs the first attempt's 401 and then the retry's 200.
        assertEquals(listOf(401, 200), StubBackend.requests().map { it.status })
        assertTrue(signOuts.isEmpty())
    }

    @Test
    fun aForbiddenAnswerEndsTheSessionAsNotUserInitiated() {
        // This first call opens the session that is ended next.
        validateSession()
        // Ends the user's sessions on the server side, so the next request is answered 403.
        StubBackend.part(ShellRoutes::class.java).endSessions(user.customerId)

        val code = client.newCall(Request.Builder().url("https://accounts-live.example/api/customer/get-customer-data").build())
            .execute().use { it.code }

        assertEquals(403, code)
        // signOut must have been called exactly once, with these three flags.
        assertEquals(listOf(Triple(false, false, true)), signOuts)
    }
}
