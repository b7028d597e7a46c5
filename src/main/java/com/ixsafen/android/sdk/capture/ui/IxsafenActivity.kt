package com.ixsafen.android.sdk.capture.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.IxsafenImpl
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionFragment
import com.ixsafen.android.sdk.capture.ui.options.FlowStep
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.api.client.data.DocSide
import java.util.Locale

/**
 * The activity that the entry's intent starts. It runs the steps of the config in order: a
 * document step first shows the document selection (the type that the step asks for), then the
 * front and, for a two-sided document, the back capture; a face step the video capture. When the
 * last step is done the caller gets RESULT_OK; a capture that fails hands its error intent on; the
 * user leaving the selection screen gives RESULT_CANCELED.
 */
internal class IxsafenActivity : AppCompatActivity() {

    private val config: IxsafenConfig by lazy {
        intent.getSerializableExtra(IxsafenImpl.EXTRA_CONFIG) as IxsafenConfig
    }

    private var stepIndex = 0
    private var selectedDocument: DocumentSelectionFragment.DocumentSelectionResult? = null
    private var captureSide: DocSide = DocSide.FRONT

    private val captureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onCaptureResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ixsafen_activity_flow)
        supportFragmentManager.setFragmentResultListener(REQUEST_KEY_DOCUMENT_SELECTION, this) { requestKey, result ->
            onFragmentResultReceived(this, requestKey, result)
        }
        if (savedInstanceState == null) {
            runStep()
        } else {
            stepIndex = savedInstanceState.getInt(KEY_STEP_INDEX)
            captureSide = savedInstanceState.getSerializable(KEY_CAPTURE_SIDE) as DocSide
            selectedDocument = savedInstanceState.getParcelable(KEY_SELECTED_DOCUMENT)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_STEP_INDEX, stepIndex)
        outState.putSerializable(KEY_CAPTURE_SIDE, captureSide)
        outState.putParcelable(KEY_SELECTED_DOCUMENT, selectedDocument)
    }

    /** A config without steps runs the default flow: one document, of any type the country supports. */
    private fun runStep() {
        if (stepIndex >= maxOf(config.flowSteps.size, 1)) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        when (val step = config.flowSteps.getOrNull(stepIndex)) {
            null -> showDocumentSelection(emptyList())
            is FlowStep.DocumentCapture -> showDocumentSelection(listOf(step.documentType))
            is FlowStep.FaceVideoCapture -> captureLauncher.launch(
                Intent().setClassName(this, CAPTURE_ACTIVITY)
                    .putExtra(IxsafenImpl.EXTRA_CONFIG, config)
                    .putExtra(EXTRA_CAPTURE_TYPE, CaptureType.VIDEO.name)
                    .putExtra(EXTRA_SHOW_INTRO, step.showIntro)
                    .putExtra(EXTRA_SHOW_CONFIRMATION, step.showConfirmationVideoPreview)
            )
        }
    }

    private fun showDocumentSelection(documentTypes: List<DocumentType>) {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.ixsafen_fragment_container,
                DocumentSelectionFragment.createInstance(REQUEST_KEY_DOCUMENT_SELECTION, deviceCountry(), documentTypes)
            )
            .commit()
    }

    private fun onDocumentSelected(selection: DocumentSelectionFragment.DocumentSelectionResult) {
        selectedDocument = selection
        captureSide = DocSide.FRONT
        launchDocumentCapture(selection, DocSide.FRONT)
    }

    private fun launchDocumentCapture(selection: DocumentSelectionFragment.DocumentSelectionResult, side: DocSide) {
        captureLauncher.launch(
            Intent().setClassName(this, CAPTURE_ACTIVITY)
                .putExtra(IxsafenImpl.EXTRA_CONFIG, config)
                .putExtra(EXTRA_CAPTURE_TYPE, CaptureType.DOCUMENT.name)
                .putExtra(EXTRA_DOCUMENT_TYPE, selection.documentType.name)
                .putExtra(EXTRA_COUNTRY_CODE, selection.countryCode.name)
                .putExtra(EXTRA_DOC_SIDE, side.name)
        )
    }

    private fun onCaptureResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val selection = selectedDocument
                if (selection != null && captureSide == DocSide.FRONT && selection.documentType.hasBackSide()) {
                    captureSide = DocSide.BACK
                    launchDocumentCapture(selection, DocSide.BACK)
                } else {
                    selectedDocument = null
                    stepIndex++
                    runStep()
                }
            }
            IxsafenImpl.RESULT_ERROR -> {
                setResult(IxsafenImpl.RESULT_ERROR, result.data)
                finish()
            }
            // Leaving a capture screen returns to the screen before it: the selection stays shown
            // for a document; a face step that the user leaves ends the flow as exited.
            else -> if (selectedDocument == null) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun DocumentType.hasBackSide() = this != DocumentType.PASSPORT && this != DocumentType.VISA

    private fun deviceCountry(): CountryCode =
        CountryCode.values().firstOrNull { it.name == Locale.getDefault().country } ?: CountryCode.GB

    companion object {
        const val REQUEST_KEY_DOCUMENT_SELECTION = "request_key_document_selection"
        const val CAPTURE_ACTIVITY = "com.ixsafen.android.sdk.capture.ui.camera.CaptureActivity"
        const val EXTRA_CAPTURE_TYPE = "capture_type"
        const val EXTRA_DOCUMENT_TYPE = "document_type"
        const val EXTRA_COUNTRY_CODE = "country_code"
        const val EXTRA_DOC_SIDE = "doc_side"
        const val EXTRA_SHOW_INTRO = "show_intro"
        const val EXTRA_SHOW_CONFIRMATION = "show_confirmation_video_preview"
        private const val KEY_STEP_INDEX = "key_step_index"
        private const val KEY_CAPTURE_SIDE = "key_capture_side"
        private const val KEY_SELECTED_DOCUMENT = "key_selected_document"

        /** Ends the flow with a failed capture's error intent, as onCaptureResult does. */
        @JvmStatic
        fun finishWithError(activity: IxsafenActivity, data: Intent?) {
            activity.setResult(IxsafenImpl.RESULT_ERROR, data)
            activity.finish()
        }

        /**
         * The flow goes on with its current step (the dispatchers' posted step: CallbackRunnable
         * kind 8, KindDispatchRunnable2 kind 12, KindDispatchRunnable kind 9).
         */
        @JvmStatic
        fun runNextStep(activity: IxsafenActivity) {
            activity.runStep()
        }

        @JvmStatic
        fun onFragmentResultReceived(activity: IxsafenActivity, requestKey: String, result: Bundle) {
            if (requestKey == REQUEST_KEY_DOCUMENT_SELECTION) {
                activity.onDocumentSelected(DocumentSelectionFragment.getResult(result))
            }
        }
    }
}
