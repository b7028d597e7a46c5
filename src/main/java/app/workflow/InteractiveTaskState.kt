/*
 * Closed set of task outcomes, each a WorkflowState: a reset marker, three upload results that
 * carry the captured data, and a nested sealed group of failures. Because the classes are sealed,
 * a when over them can cover every case without an else branch.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.model.UploadedArtifact
import com.ixsafen.android.sdk.capture.ui.camera.exception.UnknownCameraException
import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.LivenessPerformedChallenges

// Results of the interactive capture tasks; one becomes the workflow's current state until the
// next poll
sealed class InteractiveTaskState : WorkflowState() {

    /**
     * Singleton objects carry no data. The data classes compare by value, while
     * MessageFailureState and UnknownCameraFailureState are plain classes and compare by identity.
     */
    object ResetState : InteractiveTaskState()

    data class DocumentUpload(
        val captureStepDataBundle: CaptureStepDataBundle,
        val documentUploadPayload: CaptureOutcome
    ) : InteractiveTaskState()

    data class FaceUploadVideo(
        val videoPath: String,
        val livenessChallenges: LivenessPerformedChallenges
    ) : InteractiveTaskState()

    data class FaceUploadPhoto(
        val uploadArtifact: UploadedArtifact
    ) : InteractiveTaskState()

    sealed class FailureState : InteractiveTaskState() {
        class MessageFailureState(val message: String) : FailureState()
        object EmptyFailureState : FailureState()
        class UnknownCameraFailureState(val cameraException: UnknownCameraException) : FailureState()
    }
}
