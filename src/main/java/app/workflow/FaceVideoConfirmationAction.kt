package app.workflow

import io.reactivex.rxjava3.functions.Action

/** A face video was recorded: shows it for the user's confirmation. */
internal class FaceVideoConfirmationAction(
    private val router: SubmitTaskRouter,
    private val video: InteractiveTaskState.FaceUploadVideo,
) : Action {
    override fun run() {
        router.navigator.navigateTo(LivenessConfirmationScreen(video.videoPath))
    }
}
