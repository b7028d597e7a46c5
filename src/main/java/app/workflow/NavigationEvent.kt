/*
 * Closed set of navigation outcomes the workflow hands to its host, from opening a document flow
 * through ending with an activity result. Because the class is sealed, a when over it can be
 * exhaustive.
 */
package app.workflow

import android.app.Activity
import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.flow.NfcArguments
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.api.client.data.DocSide

internal sealed class NavigationEvent {
	/**
	 * Plain class with hand-written equals, hashCode and toString over all five fields, so two
	 * instances built from the same arguments compare equal and hash alike.
	 */
	class NavigateToDocumentFlow(
		val documentType: DocumentType,
		val countryCode: CountryCode?,
		val docSide: DocSide,
		val documentFormat: DocumentFormat?,
		val nfcArguments: NfcArguments,
	) : NavigationEvent() {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is NavigateToDocumentFlow) return false

			if (documentType != other.documentType) return false
			if (countryCode != other.countryCode) return false
			if (docSide != other.docSide) return false
			if (documentFormat != other.documentFormat) return false
			if (nfcArguments != other.nfcArguments) return false

			return true
		}

		override fun hashCode(): Int {
			var result = documentType.hashCode()
			// hashCode on a nullable value gives 0 for null, so a missing country code or document
			// format hashes without throwing.
			result = 31 * result + countryCode.hashCode()
			result = 31 * result + docSide.hashCode()
			result = 31 * result + documentFormat.hashCode()
			result = 31 * result + nfcArguments.hashCode()
			return result
		}

		override fun toString(): String {
			return "NavigateToDocumentFlow(documentType=$documentType, countryCode=$countryCode, docSide=$docSide, documentFormat=$documentFormat, nfcArguments=$nfcArguments)"
		}
	}

	/** The workflow finished: the host gets the final state. */
	data class CompleteFlow(val finished: WorkflowState.Finished) : NavigationEvent()

	/** The server asked for a task that this SDK cannot run. */
	data class UnsupportedTask(val task: UploadTask.UnsupportedTask) : NavigationEvent()

	/**
	 * Singleton event, so instances compare by identity.
	 */
	object Ignored : NavigationEvent()

	object Cancel : NavigationEvent()

	object Finish : NavigationEvent()

	sealed class ActivityResult : NavigationEvent() {
		/**
		 * Defaults to RESULT_OK unless the caller passes another code.
		 */
		data class Success(
			val resultCode: Int = Activity.RESULT_OK,
		) : ActivityResult()

		data class Error(
			val exception: Exception,
		) : ActivityResult() {
			// Not part of equality; always -2 for a failed result.
			val resultCode: Int = -2
		}
	}
}
