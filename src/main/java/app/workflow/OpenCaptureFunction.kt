package app.workflow

import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.flow.NfcArguments
import com.ixsafen.api.client.data.DocSide
import io.reactivex.rxjava3.functions.Function
import workflow.DisplayDocumentCaptureFlowProcessor

/**
 * A document step whose permissions are granted: opens the capture of its side (the front when
 * the bundle names none), with the task's NFC setting and no chip data yet.
 */
internal class OpenCaptureFunction(
    private val task: UploadTask.UploadDocument,
) : Function<CaptureStepDataBundle, DisplayDocumentCaptureFlowProcessor.Result> {
    override fun apply(bundle: CaptureStepDataBundle): DisplayDocumentCaptureFlowProcessor.Result =
        DisplayDocumentCaptureFlowProcessor.Result.OpenDocumentCaptureActivity(
            bundle.documentFormat,
            requireNotNull(bundle.documentType),
            NfcArguments(task.nfcEnabled, null),
            bundle.countryCode,
            bundle.docSide ?: DocSide.FRONT,
        )
}
