package app.workflow

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessIntroFragment
import kotlinx.parcelize.Parcelize

/**
 * The face liveness video task's screen that the workflow opens once the task is taken up
 * ([success] set when the task reached it without error): the liveness intro, whose result
 * hands the flow on to the video capture.
 */
@Parcelize
data class FaceLivenessResultNavigation(val success: Boolean) : Screen {

    override fun createFragment(): Fragment =
        LivenessIntroFragment().apply { arguments = bundleOf(KEY_SUCCESS to success) }

    companion object {
        const val KEY_SUCCESS = "liveness_success"
    }
}
