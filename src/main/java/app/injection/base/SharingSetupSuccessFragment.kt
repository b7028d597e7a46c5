/*
 * Shows a confirmation screen whose title and subtitle come from the fragment's arguments, with
 * the close button handled by ViewClickHandler using kind 8.
 */
package app.injection.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.SharingSetupBaseBinding
import app.ui.click.ViewClickHandler
import com.normelio.prod.normelio_app_android.R

class SharingSetupSuccessFragment : HiltFragmentBaseD() {

    private lateinit var binding: SharingSetupBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sharing_setup_success, container, false, null)
        // A missing argument yields null, and assigning null leaves the text view empty; the
        // subtitle below behaves the same way.
        val title = arguments?.getString("EXTRA_KEY_TITLE")
        binding.titleText.text = title
        val subtitle = arguments?.getString("EXTRA_KEY_SUBTITLE")
        binding.subtitleText.text = subtitle
        binding.closeButton.setOnClickListener(ViewClickHandler(this, 8))
        return binding.root
    }

    companion object {
        const val TAG_CONSTANT = 0
    }
}
