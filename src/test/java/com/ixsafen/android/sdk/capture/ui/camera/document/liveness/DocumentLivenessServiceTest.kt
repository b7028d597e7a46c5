/*
 * Builds DocumentLivenessService over a Retrofit client whose BackendOverride interceptor routes
 * requests to a stub backend, which is started before each test. The io and ui schedulers are
 * trampolines, so each upload finishes inside the call. Files are written to a temporary folder.
 * The listener records the response, the error type, or a not-found marker, and the tests check
 * those outcomes together with the requests the stub received.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document.liveness

import app.network.BackendOverride
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.network.IxsafenApiService
import com.ixsafen.android.sdk.capture.network.IxsafenDocumentsApi
import com.ixsafen.android.sdk.capture.upload.ErrorType
import com.ixsafen.api.client.token.Token
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubbackend.IdcaptureRoutes
import stubbackend.StubBackend

/** Uploading a document-liveness session: its files become media of one document; a refused token and a session without files report theirs. */
@RunWith(RobolectricTestRunner::class)
class DocumentLivenessServiceTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val outcomes = mutableListOf<Any>()
    private val listener = object : FileUploadListener {
        override fun onFilesUploaded(response: DocumentLivenessResponse) { outcomes += response }
        override fun onFileUploadFailed(errorType: ErrorType) { outcomes += errorType }
        override fun onFilesNotFound() { outcomes += "not found" }
    }
    private val now = object : SchedulersProvider() {
        override val io get() = Schedulers.trampoline()
        override val ui get() = Schedulers.trampoline()
    }

    @Before
    fun startBackend() {
        System.setProperty(BackendOverride.PROPERTY, StubBackend.start())
    }

    @After
    fun stopBackend() {
        StubBackend.stop()
        System.clearProperty(BackendOverride.PROPERTY)
    }

    /**
     * createSynchronous runs each call on the subscribing thread; together with the trampoline
     * schedulers, this keeps the whole upload synchronous.
     */
    private fun service(token: String) = DocumentLivenessService(
        IxsafenApiService(
            Retrofit.Builder().baseUrl("https://identity-live.example/")
                .client(OkHttpClient.Builder().addInterceptor(BackendOverride).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .build().create(IxsafenDocumentsApi::class.java),
            Token(token)
        ),
        now
    ).also { it.fileUploadListener = listener }

    /**
     * Gets a token the stub issued. It creates an applicant through the stub's API and cuts the id
     * out of the JSON, then requests an SDK token for that id and cuts out the token string.
     */
    private fun sdkToken(): String {
        val api = StubBackend.part(IdcaptureRoutes::class.java).api
        val applicant = api.handle("POST", "/applicant", """{"firstName":"A","lastName":"B","dateOfBirth":"1990-01-01"}""")!!.json
        val id = applicant.substringAfter("\"id\":\"").substringBefore('"')
        return api.handle("POST", "/sdkToken", """{"applicantId":"$id"}""")!!.json.substringAfter("\"token\":\"").substringBefore('"')
    }

    @Test
    fun aSessionsFrontAndVideoBecomeOneDocument() {
        // The folder holds two files of session s1, an image and a video, plus one image tagged
        // with another session.
        folder.newFile("IXSAFEN_DL_IMG_1_s1.jpg").writeBytes(byteArrayOf(1, 2, 3))
        folder.newFile("IXSAFEN_DL_VID_s1.mp4").writeBytes(byteArrayOf(4, 5))
        folder.newFile("IXSAFEN_DL_IMG_1_other.jpg").writeBytes(byteArrayOf(6))

        service(sdkToken()).uploadDocLivenessFiles(folder.root, "s1", DocumentType.DRIVING_LICENCE)

        val response = outcomes.single() as DocumentLivenessResponse
        assertNotNull(response.frontSide)
        assertNull(response.backSide)
        assertNotNull(response.video)
        // The last request is the document creation, and its first media id is the id of the
        // uploaded front image.
        val document = StubBackend.requests().last()
        assertEquals("/v3/documents" to response.frontSide, document.path to document.json().asJsonObject["media_ids"].asJsonArray[0].asString)
    }

    @Test
    fun aTokenTheServiceDidNotIssueFailsAsExpiredAndTooFewFilesSendNothing() {
        folder.newFile("IXSAFEN_DL_IMG_1_s2.jpg").writeBytes(byteArrayOf(1))
        folder.newFile("IXSAFEN_DL_IMG_2_s2.jpg").writeBytes(byteArrayOf(2))
        // With a token the stub never issued, the upload fails as TokenExpired after its media
        // request.
        service("not-issued").uploadDocLivenessFiles(folder.root, "s2", null)
        // Session s3 has no files in the folder, so the listener hears not found and no request is
        // sent. The single recorded path is therefore the media request from s2.
        service(sdkToken()).uploadDocLivenessFiles(folder.root, "s3", null)

        assertEquals(listOf(ErrorType.TokenExpired, "not found"), outcomes)
        assertEquals(listOf("/v3/documents/media"), StubBackend.requests().map { it.path })
    }
}
