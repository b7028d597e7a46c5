package app.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.google.accompanist.permissions.ExperimentalPermissionsApi

/**
 * The workshop locator opened from the help and support list: the map follows the user's location
 * once location permission is granted; back returns to the list.
 */
class HelpAndSupportDetailsFragment : Fragment() {

    @OptIn(ExperimentalPermissionsApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            WorkshopLocatorRoute(popBackStack = { parentFragmentManager.popBackStack() })
        }
    }
}
