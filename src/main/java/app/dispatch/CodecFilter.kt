/*
 * Gathers small, stateless callbacks behind one class, so that a single instance can act as a
 * capture-result check, a predicate, a codec score, a JSON object parser, a device-type extractor,
 * an error consumer or a generic function. Only apply() reads kind. The other overrides ignore it
 * and behave the same on every instance. Nothing changes after construction, so an instance can be
 * shared freely.
 */
package app.dispatch

import android.content.Context
import android.database.Cursor
import android.hardware.camera2.TotalCaptureResult
import android.util.JsonReader
import android.view.View
import androidx.arch.core.util.Function
import colorspace.DoubleFunction
import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import crash.ReportParser
import crashmodel.BuildIdInfo
import filters.Predicate
import helpers.StringConcat
import io.reactivex.rxjava3.functions.Consumer
import items.PlaceholderItem
import java.io.IOException
import java.util.ArrayList
import listeners.ItemClickListener
import locking.LockException
import mediacodec.CodecInfo
import mediacodec.CodecUtil
import pipeline.Stage
import results.ResultHolder
import storage.EventStore
import transport.ScheduleCallback
import transport.Transformer
import util.DeviceInfo
import versions.LibraryVersions

/**
 * Stateless callbacks for many interfaces; [kind] selects the behaviour of [apply].
 */
class CodecFilter(
	@JvmField val kind: Int
) : Function<Any?, Any?>,
	CapturePipeline.ResultListener.Checker,
	DoubleFunction,
	ScheduleCallback,
	EventStore.Query,
	CodecUtil.ScoreProvider,
	Predicate,
	Stage.Mapper,
	ReportParser.ObjectParser,
	LibraryVersions.Component.Extractor,
	Transformer,
	Consumer<Any>,
	ItemClickListener
{
	// Ignores the error, so any failure reported through this callback is dropped.
	override fun onScheduled(error: Exception?) {
	}

	override fun accept(t: Any) {
		// A non-Throwable argument fails this cast with ClassCastException before anything is
		// logged.
		val error = t as Throwable
		Timber.Forest.e(error, "Failed to listen for toolbar state")
	}

	override fun test(item: Any?): Boolean {
		// Keeps every item that is not a placeholder; a null item passes because null is not a
		// PlaceholderItem.
		return item !is PlaceholderItem
	}

	override fun extract(context: Context): String {
		// The features are checked in order and the first match wins, so a device reporting both
		// television and watch yields "tv"; with no match the result is the empty string.
		return if (context.packageManager.hasSystemFeature("android.hardware.type.television")) "tv"
		else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) "watch"
		else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) "auto"
		else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) "embedded"
		else ""
	}

	override fun check(result: TotalCaptureResult): Boolean {
		return CapturePipeline.checkResult(result, true)
	}

	@Throws(IOException::class)
	override fun parse(reader: JsonReader): Any? {
		// Fields may arrive in any order, unknown names are skipped, and a repeated name keeps its
		// last value.
		reader.beginObject()
		var arch: String? = null
		var libraryName: String? = null
		var buildId: String? = null
		while (reader.hasNext()) {
			when (reader.nextName()) {
				"libraryName" -> {
					libraryName = reader.nextString()
					if (libraryName == null) {
						throw NullPointerException("Null libraryName")
					}
				}
				"arch" -> {
					arch = reader.nextString()
					if (arch == null) {
						throw NullPointerException("Null arch")
					}
				}
				"buildId" -> {
					buildId = reader.nextString()
					if (buildId == null) {
						throw NullPointerException("Null buildId")
					}
				}
				else -> reader.skipValue()
			}
		}
		reader.endObject()
		// Collects every absent field before failing, so one exception names them all: with only
		// buildId present the message is "Missing required properties: arch libraryName".
		var missing = if (arch == null) " arch" else ""
		if (libraryName == null) {
			missing = missing + " libraryName"
		}
		if (buildId == null) {
			missing = StringConcat.concat(missing, " buildId")
		}
		if (missing.isNotEmpty()) {
			throw IllegalStateException("Missing required properties:" + missing)
		}
		return BuildIdInfo(arch, libraryName, buildId)
	}

	// Prefers software codecs; the raw MTK audio decoder is ruled out before API 26.
	override fun getScore(item: Any?): Int {
		val codecInfo = item as CodecInfo
		val name = codecInfo.name
		return if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
			// The MTK exclusion applies only below SDK 26, where -1 ranks that decoder under every
			// other codec; for example, "OMX.qcom.video" scores 0 and "c2.android.aac" scores 1.
			if (DeviceInfo.SDK_INT < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
		} else {
			1
		}
	}

	override fun onItemClick(view: View, position: Int, data: Any?) {
	}

	// Identity mapping: the input is returned unchanged.
	override fun transform(value: Double): Double {
		return value
	}

	override fun apply(input: Any?): Any? {
		// kind 0 ignores the input and yields true; any kind other than 0, 5 or 6 expects a
		// ResultHolder and returns its value.
		return when (kind) {
			0 -> true
			// Never returns: the input becomes the cause of the thrown exception, and a
			// non-Throwable input fails the cast instead.
			5 -> throw LockException("Timed out while trying to acquire the lock.", input as Throwable)
			6 -> {
				// Joins the blob column of every row into one byte array.
				val cursor = input as Cursor
				// Works in two passes so the result is allocated once: for blobs of 3 and 5 bytes,
				// total becomes 8 and the second blob is copied at offset 3; an empty cursor
				// yields a zero-length array.
				val chunks = ArrayList<ByteArray>()
				var total = 0
				while (cursor.moveToNext()) {
					// Only column 0 of each row is read.
					val blob = cursor.getBlob(0)
					chunks.add(blob)
					total += blob.size
				}
				val bytes = ByteArray(total)
				var offset = 0
				for (i in 0 until chunks.size) {
					val chunk = chunks[i]
					System.arraycopy(chunk, 0, bytes, offset, chunk.size)
					offset += chunk.size
				}
				bytes
			}
			else -> (input as ResultHolder).value()
		}
	}
}
