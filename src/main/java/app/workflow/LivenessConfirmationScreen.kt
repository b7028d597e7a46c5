package app.workflow

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationFragment
import kotlinx.parcelize.Parcelize

/** The face video task's screen that shows the video recorded at [videoPath] for confirmation. */
@Parcelize
data class LivenessConfirmationScreen(val videoPath: String) : Screen {

    override fun createFragment(): Fragment =
        LivenessConfirmationFragment().apply { arguments = bundleOf(KEY_VIDEO_PATH to videoPath) }

    companion object {
        const val KEY_VIDEO_PATH = "video_path"
    }
}
