/*
 * Wraps one payload chosen by constructor: a transform matrix for text recognition results, a JSON
 * string for toString, or the cached crash reporting settings file. Only toString reads the kind
 * tag; readCachedSettings and zza cast the payload directly, so each works only on an instance
 * built with the matching constructor.
 */
package app.settings

import android.graphics.Matrix
import android.util.Log
import com.google.mlkit.vision.text.Text
import com.google.firebase.crashlytics.internal.common.CommonUtils as StreamUtils
import com.google.firebase.crashlytics.internal.persistence.FileStore
import com.sendbird.android.shadow.com.google.gson.JsonObject
import java.io.File
import java.io.FileInputStream
import org.json.JSONObject
import visiontext.RecognizedBlock
import visiontext.ResultConverter

/**
 * kind is 0 for the settings file, 1 for the matrix and 2 for the JSON string.
 */
class SettingsCache private constructor (private val kind: Int, val payload: Any): ResultConverter {

    constructor(matrix: Matrix) : this(1, matrix)

    constructor(obj: JsonObject) : this(2, obj.toString())

    constructor(fileStore: FileStore) : this(0, fileStore.getCommonFile("com.crashlytics.settings.json"))

    fun readCachedSettings(): JSONObject? {
        var fis: FileInputStream? = null
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null as Throwable?)
        }

        var settings: JSONObject? = null
        try {
            // If this instance was not built from a FileStore, the cast throws, and the catch
            // below turns that into a null result.
            val settingsFile: File = (payload as File)
            // A missing file only logs and leaves settings null.
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null as Throwable?)
                }
            } else {
                fis = FileInputStream(settingsFile)
                val settingsJson = StreamUtils.streamToString(fis)
                settings = JSONObject(settingsJson)
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            settings = null
        } finally {
            // Runs on every path, including when fis was never opened.
            StreamUtils.closeOrLog(fis, "Error while closing settings cache file.")
        }

        return settings
    }

    override fun zza(arg: Any?): Any {
        // Needs an instance built from a Matrix and an argument that is a RecognizedBlock; the
        // block's fields are copied into a Text.TextBlock along with the matrix.
        val matrix = payload as Matrix
        val recognized = arg as RecognizedBlock
        val block = Text.TextBlock(recognized.text, recognized.boundingBox, recognized.cornerPoints, recognized.recognizedLanguage, matrix, recognized.lines)
        return block
    }

    override fun toString(): String {
        return when (kind) {
            2 -> "UIKitConfiguration(jsonPayload='$payload')"
            else -> super.toString()
        }
    }
}
