package app.workflow

import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import kotlinx.parcelize.Parcelize

/**
 * The face photo task's intro: [title], [description] and the [items] to mind before the selfie;
 * its button sends the request key that RequestResultListener turns into FlowEvent.FaceSelfieIntro.
 */
@Parcelize
data class SelfieIntroScreen(
    val title: String,
    val description: String,
    val items: List<String>,
) : Screen {

    override fun createFragment(): Fragment = SelfieIntroFragment.createInstance(REQUEST_KEY, title, description, items)

    companion object {
        const val REQUEST_KEY = "request_key_face_selfie_intro"
    }
}
