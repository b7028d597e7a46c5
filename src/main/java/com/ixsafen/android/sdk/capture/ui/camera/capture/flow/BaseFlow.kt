/*
 * Drives an ordered list of flow steps on a CaptureFlow host: subclasses supply the steps and
 * react to captures, while this base moves currentStepIndex forward, back or to the start. Every
 * move goes through showStep, which pushes the step's camera requirements, theme, screen and
 * toolbar to the host, then calls onStepDisplay. Completion and cancellation report a result code
 * and Intent through onFlowEndAction. documentConfigurationManager must be set before a step whose
 * toolbarTitle is -1 is shown.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleObserver
import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.document.DocumentConfigurationManager
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.camera.CameraFrame
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.CaptureFlow
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.FlowFragment
import com.ixsafen.android.sdk.capture.ui.model.DocumentUITextModelMapper
import com.ixsafen.android.sdk.capture.utils.CountryCode

internal abstract class BaseFlow(
    val captureFlow: CaptureFlow,
    val onFlowEndAction: (Int, Intent?) -> Unit,
) : LifecycleObserver {
    lateinit var documentConfigurationManager: DocumentConfigurationManager
    var currentStepIndex = 0

    abstract val flowSteps: List<FlowStep>
    abstract val captureFilename: String?
    abstract val backStopStepTags: List<String?>
    abstract val requiredPermissions: List<String?>

    abstract fun start()

    open fun showFirst() {
        currentStepIndex = 0
        showStep(currentFlowStep)
    }

    abstract fun onImageCaptured()

    abstract fun onVideoCaptured()

    /**
     * Scans the steps before the current one and keeps the last one whose tag is in
     * backStopStepTags. For example, with back-stop tags at indices 1 and 3 and a current index of
     * 4, it returns to 3. A match only at index 0 leaves nextStepIndex at 0, which also ends in
     * showFirst.
     */
    open fun onBackPressed() {
        // if we're on the first screen, cancel the flow
        if (currentStepIndex == 0) {
            onFlowEndAction(Activity.RESULT_CANCELED, Intent())
        } else {
            // we're not at the first screen, so see where we can go back to
            var nextStepIndex = 0
            for (index in 0..(flowSteps.size - 1)) {
                // we've gone past the current index
                if (index >= currentStepIndex) {
                    break
                }

                // if it's a valid back screen set the nextStepIndex to that index
                val step = flowSteps[index]
                if (backStopStepTags.contains(step.stepTag)) {
                    nextStepIndex = index
                }
            }

            // we found the screen
            if (nextStepIndex != 0) {
                currentStepIndex = nextStepIndex
                showStep(currentFlowStep)
            } else {
                showFirst()
            }
        }
    }

    abstract fun onStepDisplay(flowStep: FlowStep)

    /**
     * On the last step the flow completes with RESULT_OK instead of advancing, so this never moves
     * currentStepIndex past lastIndex.
     */
    fun showNext() {
        if (isLastStep) {
            completeFlow()
        } else {
            // increment the stepIndex
            currentStepIndex++
            showStep(currentFlowStep)
        }
    }

    internal fun showStep(step: FlowStep) {
        captureFlow.cameraRequirements = step.cameraRequirements
        captureFlow.theme = step.themeStyle
        captureFlow.showScreen(
            newScreen = getStepInstance(step),
            tag = step.stepTag,
            animationIn = step.animationIn,
            animationOut = step.animationOut
        )
        captureFlow.toolbarConfig = getToolbarConfig(step)
        onStepDisplay(step)
    }

    /**
     * Returns null when no screen has the current step's tag or that screen is not a FlowFragment.
     */
    fun getCurrentFlowStep() = captureFlow
        .findScreenByTag(flowSteps[currentStepIndex].stepTag) as? FlowFragment

    /**
     * Throws IllegalArgumentException when the index is out of range, for example index 3 when
     * lastIndex is 2.
     */
    internal val currentFlowStep: FlowStep
        get() = flowSteps.getOrNull(currentStepIndex)
            ?: throw IllegalArgumentException(
                "Wrong screen index: $currentStepIndex of ${flowSteps.lastIndex}"
            )

    private val isLastStep: Boolean
        get() = currentStepIndex == flowSteps.lastIndex

    /**
     * Folded documents never get a subtitle; for other formats, the result depends on whether the
     * document type needs country selection.
     */
    private fun shouldShowSubtitle(
        documentType: DocumentType,
        documentFormat: DocumentFormat?
    ): Boolean {
        return DocumentFormat.FOLDED != documentFormat && documentConfigurationManager.countrySelectionNeeded(
            documentType
        )
    }

    private fun getToolbarConfig(step: FlowStep): ToolbarConfig {
        // A toolbarTitle of -1 means the title and subtitle are derived from the step's document
        // data.
        return if (step.toolbarTitle != -1) {
            ToolbarConfig(titleResId = step.toolbarTitle, subtitle = null)
        } else {
            getToolbarConfig(step.screenConfig.documentData)
        }
    }

    /**
     * documentType must be non-null, or the !! throws. A missing title falls back to the
     * empty-string resource. When a subtitle is due but there is no country code, the subtitle is
     * an empty string, while null means no subtitle at all.
     */
    private fun getToolbarConfig(documentData: CaptureStepDataBundle): ToolbarConfig {
        val titleRes = getToolbarTitle(
            documentType = documentData.documentType!!,
            documentCountryCode = documentData.countryCode,
            documentFormat = documentData.documentFormat,
        ) ?: R.string.ixsafen_empty_string

        val countryName = if (shouldShowSubtitle(
                documentData.documentType,
                documentData.documentFormat
            )
        ) {
            documentData.countryCode?.nativeName ?: ""
        } else {
            null
        }

        return ToolbarConfig(titleRes, countryName)
    }

    private fun getToolbarTitle(
        documentType: DocumentType,
        documentFormat: DocumentFormat?,
        documentCountryCode: CountryCode?,
    ): Int? = with(DocumentUITextModelMapper) {
        documentType.toDocumentUIModel(documentFormat, documentCountryCode)
    }.uppercaseLabel

    fun completeFlow(intent: Intent = Intent()) {
        onFlowEndAction(Activity.RESULT_OK, intent)
    }

    /**
     * A frame reaches the current screen only if that screen implements CameraFrameListener;
     * otherwise it is dropped.
     */
    fun processCameraFrame(frame: CameraFrame) {
        (getCurrentFlowStep() as? CameraFrameListener)?.onNewCameraFrame(frame)
    }

    interface CameraFrameListener {
        fun onNewCameraFrame(frame: CameraFrame)
    }
}
