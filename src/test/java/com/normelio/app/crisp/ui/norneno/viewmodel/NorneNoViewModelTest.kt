/*
 * Drives NorneNoViewModel the way the camera and wizard screens do, with a real NorneNoRepository
 * and NorneNoApiDataSource against StubBackend. The steps are: create the report, fetch it, upload
 * the front photo, close it, and check that an upload after closing fails. worker runs each
 * suspend call on a separate thread while the test thread pumps the main looper through until. The
 * submission id stays in AppStorageRepository under submissionIdKey from creation until the report
 * is closed.
 */
package com.normelio.app.crisp.ui.norneno.viewmodel

import android.os.Looper
import app.network.BackendOverride
import app.norneno.NorneNoPhoto
import app.norneno.PhotoUploadState
import appcontext.AppContextHolder
import com.normelio.app.crisp.data.AppContainer
import com.normelio.app.crisp.data.api.NorneNoApiDataSource
import com.normelio.app.crisp.data.appstorage.impl.AppStorageRepository
import com.normelio.app.crisp.data.norneno.impl.NorneNoRepository
import com.normelio.app.crisp.data.user.IUserProfileRepository
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubbackend.StubBackend
import zalvaza.CarPosition
import zalvaza.ReportStep
import zalvaza.SubmitState
import zalvaza.createNorneNo
import zalvaza.startUpload

/**
 * C11 as the camera and wizard screens drive it: the intro creates the report, the camera loads it
 * and uploads a position's photo, the wizard closes it; NorneNoRepository against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NorneNoViewModelTest {

    @After
    fun stop() {
        // Stops the backend and clears the override so later tests do not reach this backend.
        StubBackend.stop()
        System.clearProperty(BackendOverride.PROPERTY)
    }

    /** Runs [block] off the main thread while the main looper serves its withContext(Main) calls. */
    private fun <T> worker(block: suspend () -> T): T {
        // Keeps success or failure, so getOrThrow rethrows the worker's exception on the test
        // thread.
        var result: Result<T>? = null
        Thread { result = runCatching { runBlocking(Dispatchers.IO) { block() } } }.start()
        return until { result }.getOrThrow()
    }

    /**
     * Up to 1000 rounds of idling, checking and a 10 ms sleep; a null value means the state is not
     * ready yet.
     */
    private fun <T> until(value: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Answers a method from given by its name. Methods not listed return "" when they return
     * String, and null otherwise.
     */
    private fun <T> fake(type: Class<T>, vararg given: Pair<String, Any>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            given.toMap()[method.name] ?: if (method.returnType == String::class.java) "" else null
        })

    @Test
    fun aReportIsCreatedLoadedFilledAndClosedAndAClosedOneTakesNoPhoto() {
        // The override is set before the repository and data source are built, so their calls go
        // to the started backend.
        System.setProperty(BackendOverride.PROPERTY, StubBackend.start())
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        val storage = AppStorageRepository()
        val container = fake(AppContainer::class.java, "getAppStorageRepository" to storage,
            "getUserProfileRepository" to fake(IUserProfileRepository::class.java))
        val viewModel = NorneNoViewModel(NorneNoRepository(NorneNoApiDataSource(container)), storage)
        // This key is where storage keeps the submission id, as checked after creation and after
        // closing.
        viewModel.submissionIdKey = "booking-1"
        viewModel.reportNumber = "VIN1"
        viewModel.reportLabel = "SE"
        viewModel.outputDirectory = Files.createTempDirectory("report").toFile()

        worker { viewModel.createNorneNo() }
        // The cast fails the test unless creation ended in Created.
        val submissionId = (viewModel.loadState.value as SubmitState.Created).submissionId
        assertEquals(submissionId, storage.getString("booking-1"))

        viewModel.fetchNorneNo()
        // Waits until loadState is Updated and attachmentsState is non-null.
        until { viewModel.attachmentsState.value.takeIf { viewModel.loadState.value is SubmitState.Updated } }
        // Every CarPosition is listed in declared order, and none has a photo yet.
        assertEquals(CarPosition.values().map { it to PhotoUploadState.EMPTY }, viewModel.attachments.map { it.step to it.state })
        assertTrue(viewModel.isAllOrNoneEmpty())

        // The photo is written inside outputDirectory with a few bytes, so the upload has a real
        // file to send.
        val front = File(viewModel.outputDirectory, "front.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        worker { viewModel.startUpload(NorneNoPhoto(CarPosition.FRONT, front, null, PhotoUploadState.CAPTURED, null)) }
        assertEquals(PhotoUploadState.UPLOADED, viewModel.attachments.first { it.step == CarPosition.FRONT }.state)
        // One of five taken: the camera shows the slots rather than the wizard.
        assertFalse(viewModel.isAllOrNoneEmpty())

        viewModel.closeNorneNo()
        until { viewModel.uiState.value.takeIf { it == ReportStep.ReviewStep } }
        // Closing removes the stored submission id, so the next report for this key is created
        // anew.
        assertNull(storage.getString("booking-1"))

        val rear = File(viewModel.outputDirectory, "rear.jpg").apply { writeBytes(byteArrayOf(4)) }
        worker { viewModel.startUpload(NorneNoPhoto(CarPosition.REAR, rear, null, PhotoUploadState.CAPTURED, null)) }
        // The report is closed, so this upload fails, and its file stays queued under its
        // position.
        assertEquals(PhotoUploadState.FAILED, viewModel.attachments.first { it.step == CarPosition.REAR }.state)
        assertEquals(rear, viewModel.uploadQueue[CarPosition.REAR])
    }
}
