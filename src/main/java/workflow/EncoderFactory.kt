package workflow

import app.workflow.UploadTask
import io.reactivex.rxjava3.functions.Action

/**
 * The document task's first step: its supported documents per country become the ones the
 * document flow offers.
 */
internal class EncoderFactory(
    private val processor: DisplayDocumentCaptureFlowProcessor,
    private val task: UploadTask.UploadDocument,
) : Action {
    override fun run() {
        processor.supportedDocuments = task.supportedDocs
    }
}
