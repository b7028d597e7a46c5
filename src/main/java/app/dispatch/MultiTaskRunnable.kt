/*
 * Performs one deferred action that needs both a target and an argument, picked by kind: run()
 * casts each to the types that kind expects, then hands the argument to the target. Most branches
 * are short calls. The longer ones save a captured image to its destination, swap a video surface,
 * refresh a media source's seek information and load stored UI configurations. Any kind from 20
 * up, or below 0, treats target as a Peer and argument as a command string. The local conditionA
 * is used only by kind 11.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.Surface
import androidx.core.util.Consumer
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import app.auth.ConfigurationHolder
import app.camera.ImageSaver
import app.camera.CameraLog
import app.callbacks.SurfaceResult
import app.capture.CaptureRequestQueue
import camerax.CaptureStage
import app.components.PageLoader
import app.config.ConfigStore
import app.config.Configurations
import app.drm.SessionManager
import com.google.android.exoplayer2.extractor.SeekMap
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.graphics.RenderTask
import app.inject.DeferredSet
import com.google.android.exoplayer2.util.Log as ErrorLog
import com.google.android.exoplayer2.Format as MediaFormat
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlayerMessage
import camerainterop.CaptureOptionsControl
import com.google.firebase.inject.Provider
import app.reports.ReportSender
import app.source.ExtractorSource
import app.source.SourceListener
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.ForcedSender
import app.video.VideoSurfaceHolder
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView
import websocket.WebSocketClientImpl
import eu.normelio.module.evreza.util.dismissAndRun
import eu.normelio.module.journeycamera.connection.Peer
import eu.normelio.module.lynkcotheme.LynkLoadingDialog
import java.io.File
import java.io.IOException
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.RejectedExecutionException

class MultiTaskRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        var conditionA = false
        when(kind) {
            0->{
            target as CaptureControl.ResultListeners
            val captureResult = argument as TotalCaptureResult
            // Listeners that report true are gathered and removed after the loop, so the
            // collection being iterated isn't changed during iteration. A listener that returns
            // false stays for later results.
            val listenersToRemove: MutableSet<CapturePipeline.ResultListener> = HashSet()
            for (captureListener in target.listeners) {
                if (captureListener.onCaptureResult(captureResult)) {
                    listenersToRemove.add(captureListener)
                }
            }
            if (!listenersToRemove.isEmpty()) {
                target.listeners.removeAll(listenersToRemove)
            }
        }
            1 -> {
            target as CaptureStage.Callback
            throw NullPointerException()
        }
            2->{
            target as CaptureRequestQueue.Callback
            throw NullPointerException()
        }
            3->{
            target as CaptureOptionsControl
            target.provide(argument as CallbackToFutureAdapter.Completer<Any?>)
        }
            4 -> {
            target as ImageSaver
            val destinationFile = argument as File
            val options = target.options
            var errorMessage: String? = null
            var exc: Exception? = null
            var finalUri: Uri? = null
            var saveError = false

            try {
                try {
                    // Destinations are tried in order: a content URI when collectionUri,
                    // contentResolver and contentValues are all set, else the output stream, else
                    // the file. With none set, no error is raised and finalUri stays null for the
                    // success callback.
                    if (options.collectionUri != null && options.contentResolver != null && options.contentValues != null) {
                        // The values are copied, so the is_pending entry added below doesn't
                        // change the caller's options.
                        val contentValues =
                            if (options.contentValues != null) ContentValues(options.contentValues) else ContentValues()
                        if (Build.VERSION.SDK_INT >= 29) {
                            // From API 29, is_pending = 1 inserts the media entry as pending,
                            // which keeps it hidden from other apps while the flag is set.
                            contentValues.put("is_pending", 1)
                        }
                        finalUri =
                            options.contentResolver!!.insert(options.collectionUri!!, contentValues)
                        try {
                            if (finalUri == null) {
                                saveError = true
                                errorMessage = "Failed to insert URI."
                            } else {
                                if (!target.copyToUri(destinationFile, finalUri)) {
                                    saveError = true
                                    errorMessage = "Failed to save to URI."
                                }
                                target.markSaved(finalUri)
                            }
                        } catch (e: IOException) {
                            exc = e
                            saveError = true
                            errorMessage = "Failed to write destination file."
                        } catch (e: IllegalArgumentException) {
                            exc = e
                            saveError = true
                            errorMessage = "Failed to write destination file."
                        }
                    } else if (options.outputStream != null) {
                        ImageSaver.copyToStream(destinationFile, options.outputStream)
                    } else if (target.options.file != null) {
                        val saveLocation = options.file
                        // An existing file is removed first, so the rename doesn't meet a file
                        // already at that path.
                        if (saveLocation!!.exists()) {
                            saveLocation.delete()
                        }
                        if (!destinationFile.renameTo(saveLocation)) {
                            saveError = true
                            errorMessage = "Failed to rename file."
                        }
                        finalUri = Uri.fromFile(saveLocation)
                    }
                } catch (e: IOException) {
                    exc = e
                    saveError = true
                    errorMessage = "Failed to write destination file."
                } catch (e: IllegalArgumentException) {
                    exc = e
                    saveError = true
                    errorMessage = "Failed to write destination file."
                }
            } catch (t: Throwable) {
                destinationFile.delete()
                throw t
            }

            destinationFile.delete()
            // Failure is reported through postError. Success is handed to the app's executor as
            // kind 2 with finalUri; a rejecting executor only causes a warning, and the callback
            // is then never delivered.
            if (saveError) {
                target.postError(ImageSaver.SaveError.FILE_IO_FAILED, errorMessage, exc)
            } else {
                try {
                    target.executor.execute(TaskRunnable(2, target, finalUri))
                } catch (e: RejectedExecutionException) {
                    CameraLog.warn("ImageSaver","Application executor rejected executing OnImageSavedCallback.onImageSaved callback. Skipping.")
                }
            }
        }
            5->{
            target as Consumer<SurfaceResult>
            val surface = argument as Surface
            target.accept(SurfaceResult(3, surface))
        }
            6 -> {
            target as RenderTask
            throw NullPointerException()
        }
            7 -> {
            target as JobInfoSchedulerService
            // false tells the job scheduler that the job needs no rescheduling.
            target.jobFinished(argument as JobParameters, false)
        }
            8 -> {
            target as Handler.Callback
            val mediaItemHolder = argument as PlayerMessage
            try {
                synchronized(mediaItemHolder) {
                }
                // markAsProcessed(true) runs in finally, so the message is marked processed even
                // when handleMessage throws. An ExoPlaybackException is then logged and rethrown
                // wrapped in a RuntimeException.
                try {
                    mediaItemHolder.target.handleMessage(mediaItemHolder.type, mediaItemHolder.payload)
                } finally {
                    mediaItemHolder.markAsProcessed(true)
                }
            } catch (e2: ExoPlaybackException) {
                ErrorLog.e(
                    "ExoPlayerImplInternal",
                    "Unexpected error delivering message on external thread.",
                    e2
                )
                throw RuntimeException(e2)
            }
        }
            9->{
            target as AudioRendererEventListener.EventDispatcher
            val exception = argument as Exception
            target.audioSinkError(exception)
        }
            10->{
            target as SessionManager.SessionReference
            val manager = target.manager
            val format = argument as MediaFormat
            // A session is acquired only while the manager's prepareCount is not 0 and this
            // reference isn't released; the manager's looper must then be non-null, or the !!
            // throws. The reference is added to manager.references only in that case.
            if (manager.prepareCount != 0 && !target.released) {
                val looper = manager.looper!!
                target.session = manager.acquire(looper, target.eventDispatcher, format)
                manager.references.add(target)
            }
        }
            11 -> {
            target as ExtractorSource
            val timeline = argument as SeekMap
            // seekMap takes the given map only when metadata is null; otherwise an unseekable map
            // with -9223372036854775807 as its duration is used. The duration still comes from the
            // given map either way.
            target.seekMap = if (target.metadata == null) timeline else SeekMap.Unseekable(-9223372036854775807L)
            target.durationUs = timeline.getDurationUs()
            // The source becomes live only when length is -1 and the map's duration is
            // -9223372036854775807. For example, a length of -1 with a duration of 5000000 gives
            // isLive false and dataType 1, while the same length with that value gives true and
            // dataType 7.
            if (target.length == -1L && timeline.getDurationUs() == -9223372036854775807L) {
                conditionA = true
            }
            target.isLive = conditionA
            target.dataType = if (conditionA) 7 else 1
            (target.listener as SourceListener).onSourceInfoRefreshed(timeline.isSeekable(), target.isLive, target.durationUs)
            // The listener is told first. Loading starts afterwards, and only while prepared is
            // false.
            if (!target.prepared)
                target.startLoading()
        }
            12->{
            target as VideoSurfaceHolder
            val surfaceTextureArg = argument as SurfaceTexture
            val oldSurfaceTexture = target.surfaceTexture
            val oldSurface = target.surface
            val newSurface = Surface(surfaceTextureArg)
            target.surfaceTexture = surfaceTextureArg
            target.surface = newSurface

            // The fields are updated before listeners hear of newSurface, and the old texture and
            // surface are released only after every listener has been given the new one.
            for (cb in target.listeners) {
                cb.onSurfaceChanged(newSurface)
            }

            oldSurfaceTexture?.release()
            oldSurface?.release()
        }
            13->{
            target as DeferredSet
            // Under the lock, providers queue up while values is null. Once values exists, each
            // new provider is resolved at once with get() and only its value is kept. Holding the
            // lock makes the null check and the add one step.
            synchronized(target) {
                if (target.values == null) {
                    target.providers.add(argument as Provider<*>)
                } else {
                    target.values!!.add((argument as Provider<*>).get())
                }
            }
        }
            14->{
            target as ReportSender
            val latch = argument as CountDownLatch
            try {
                val transport = target.transport
                val priority = Priority.HIGHEST
                // A forced upload at HIGHEST priority, through the library's ForcedSender: it
                // happens only for the runtime's own transports; any other transport is just logged.
                ForcedSender.sendBlocking(transport, priority)
            } catch (ex: SQLException) {
                // a failed upload does not keep the latch from being released
            }
            // Counting down after the send, whether it returned normally or raised SQLException,
            // lets a thread waiting on the latch continue.
            latch.countDown()
        }
            15->{
            target as WebSocketClientImpl
            target.handleConnect(argument as String)
        }
            16->{
            // The function's return value is discarded.
            target as (Any?) -> Any?
            target(argument)
        }
            17->{
            target as ConfigurationHolder
            val context = argument as Context
            val applicationContext = context.applicationContext
            // The preferences are opened from the application context with MODE_PRIVATE, so the
            // file is private to this app.
            val c = applicationContext.getSharedPreferences("com.sendbird.uikit.configurations", Context.MODE_PRIVATE)
            target.preferences = c
            // With no saved entry, defaults from Configurations() are used. Either way, global
            // settings are pushed to ConfigStore before configuration is assigned.
            val savedProperties = c.getString(target.preferenceKey, null)
            // A saved JSON string is parsed with Configurations.fromJson; either way only settings
            // is kept as the configuration.
            val properties = if (savedProperties != null) Configurations.fromJson(savedProperties) else null
            val userId = if (properties != null) {
                ConfigStore.update(properties.globalSettings)
                properties.settings
            } else {
                val defaults = Configurations()
                ConfigStore.update(defaults.globalSettings)
                defaults.settings
            }

            target.configuration = userId
        }
            18->{
            target as PageLoader
            val builder = argument as PagerRecyclerView.OnScrollListener
            // The scroll listener's nextLoading flag is cleared in finally. A load that throws has
            // its error swallowed and still lets a later scroll start another load.
            val finished = builder.nextLoading
            try {
                target.loadNext()
            } catch (e: Exception) {
                // loading errors are ignored
            } finally {
                finished.set(false)
            }
        }
            19->{
            dismissAndRun(target as LynkLoadingDialog, argument as () -> Unit)
        }
            else->{
            // Reached for every kind not listed above: 20 and higher, and negative values.
            target as Peer
            argument as String
            target.cmdHandler(argument)
        }
        }
    }
}
