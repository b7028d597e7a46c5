/*
 * Models the kinds of task the server can hand to the SDK, each identified by an id. Because
 * UploadTask is sealed, a when over it can be exhaustive.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.utils.CountryCode

internal sealed interface UploadTask : TaskOutcome {
	val id: String

	/** The face capture tasks: a liveness video or a selfie photo to upload. */
	sealed interface UploadFileForFaceCapture : UploadTask

	data class UploadFaceVideo(
		override val id: String,
	) : UploadFileForFaceCapture

	data class UploadFacePhoto(
		override val id: String,
	) : UploadFileForFaceCapture

	data class UploadDocument(
		override val id: String,
		val nfcEnabled: Boolean,
		val supportedDocs: Map<CountryCode, List<DocumentType>>,
	) : UploadTask

	data class ProofOfAddress(
		override val id: String,
	) : UploadTask

	/**
	 * Config carries the heading, description and button title shown for a retry.
	 */
	data class Retry(
		override val id: String,
		val config: Config,
	) : UploadTask {
		data class Config(
			val heading: String,
			val description: String,
			val buttonTitle: String,
		)
	}

	/**
	 * id and reason have defaults, so only taskName must be supplied.
	 */
	data class UnsupportedTask(
		override val id: String = "",
		val taskName: String,
		val reason: Throwable? = null,
	) : UploadTask
}
