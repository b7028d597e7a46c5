/*
 * Runs one of several unrelated jobs, chosen by the integer type given together with the payload.
 * Each branch casts the payload to the class it needs, so a mismatched pair fails with
 * ClassCastException when call runs. The jobs are: writing key/value metadata to a session file,
 * registering a heartbeat, checking whether a document can be auto-captured, building NFC
 * properties, setting an API client's base URL, and clearing a capture controller's items. Any
 * type outside 0 to 5 falls through to the last clearing branch.
 */
package app.tasks2

import android.util.Log
import app.workflow.AppPrefsHelper
import app.workflow.CallbackDispatcher2
import app.capture.DispatchingCallback
import com.google.gson.JsonObject
import com.ixsafen.android.sdk.capture.component.document.DocumentAnalysisResults
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.helper.DocumentCaptureComponentAutoCaptureHelper
import com.ixsafen.api.client.data.NfcProperties
import app.viewmodel.CaptureController
import app.viewmodel.CaptureController as VideoCaptureController
import media.upload.DocumentHolder as NfcPropertiesProvider
import org.json.JSONObject
import app.command3.DefaultApiClient
import com.google.firebase.crashlytics.internal.common.CommonUtils as CloseUtils
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import urls.ApiUrls
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Collections
import java.util.concurrent.Callable

class BackgroundTask(
    private val payload: Any,
    private val type: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        return when (type) {
            0 -> {
                val serializableKeys = payload as SessionMetadata.SerializableKeys
                // Clears the pending write marker first, so a change made during this write can
                // schedule another one.
                serializableKeys.pendingWrite.set(null)
                var snapshot: Map<String, String>? = null
                synchronized(serializableKeys) {
                    // The mark means keys changed since the last write. Only then is a copy taken,
                    // under the store's own lock, so the write sees a consistent map.
                    if (serializableKeys.keys.isMarked) {
                        val store = serializableKeys.keys.reference
                        synchronized(store) {
                            snapshot = Collections.unmodifiableMap(HashMap(store.entries))
                        }
                        // Clearing the mark under the same lock makes a later call skip writing
                        // until the keys are marked again.
                        serializableKeys.keys.set(serializableKeys.keys.reference, false)
                    }
                }
                val keysToWrite = snapshot
                if (keysToWrite != null) {
                    val owner = serializableKeys.owner
                    val metadataFiles = owner.fileStore
                    val sessionId = owner.sessionId
                    // Internal keys and user keys go to separate session files.
                    val file = if (serializableKeys.isInternal) {
                        metadataFiles.storage.getSessionFile(sessionId, "internal-keys")
                    } else {
                        metadataFiles.storage.getSessionFile(sessionId, "keys")
                    }
                    var writer: BufferedWriter? = null
                    try {
                        val json = JSONObject(keysToWrite).toString()
                        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file), MetadataFiles.UTF_8))
                        writer.write(json)
                        writer.flush()
                    } catch (e: Exception) {
                        Log.w("FirebaseCrashlytics", "Error serializing key/value metadata.", e)
                        // A failed write deletes the file, so no partial JSON is left behind.
                        MetadataFiles.deleteQuietly(file)
                    } finally {
                        // The writer may still be null if opening the file failed.
                        CloseUtils.closeOrLog(writer, "Failed to close key/value metadata file.")
                    }
                }
                null
            }
            1 -> {
                val event = payload as DefaultHeartBeatController
                // Records a heartbeat for now with the user agent; the controller's public call
                // does it under its own lock, one heartbeat at a time.
                event.registerHeartBeat()
                null
            }
            2 -> {
                // Returns the helper's Boolean verdict on the analysis results.
                DocumentCaptureComponentAutoCaptureHelper.canAutoCapture(payload as DocumentAnalysisResults)
            }
            3 -> {
                val ctx = payload as NfcPropertiesProvider
                val nfcProperties = JsonObject()
                nfcProperties.addProperty("nfc_supported", false)
                // Gson maps the single property, so the result reports NFC as unsupported.
                ctx.gson.fromJson(nfcProperties, NfcProperties::class.java) as NfcProperties
            }
            4 -> {
                val apiClient = payload as DefaultApiClient
                val prefs = AppPrefsHelper.preferences
                var host: String? = null
                // A stored host takes priority. With no preferences or no stored key, host stays
                // null and the base URL is derived from the app id instead.
                if (prefs != null && prefs.contains("KEY_CURRENT_API_HOST")) {
                    host = prefs.getString("KEY_CURRENT_API_HOST", "")
                }
                if (host == null) {
                    host = ApiUrls.baseUrl(apiClient.context.initParams.appId)
                }
                apiClient.setBaseUrl(host)
                Unit
            }
            5 -> {
                val ctx = payload as CaptureController
                // Clears the items in place, marks the controller cleared, and then notifies
                // through its dispatcher. The branch returns true.
                val list = ctx.items.getValue() as MutableList<*>?
                if (list != null) {
                    list.clear()
                }
                ctx.isCleared = true
                ctx.dispatcher.post(CallbackDispatcher2(ctx, 8))
                true
            }
            else -> {
                // Same clearing steps as type 5, but posts a DispatchingCallback instead.
                val ctx = payload as VideoCaptureController
                val list = ctx.items.getValue() as MutableList<*>?
                if (list != null) {
                    list.clear()
                }
                ctx.isCleared = true
                ctx.dispatcher.post(DispatchingCallback(ctx, 10))
                true
            }
        }
    }
}
