/*
 * Inflates a data-bound pending layout and sends its progress button's clicks to
 * MultiActionClickListener with code 6.
 */
package app.injection.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ProgressButtonBinding
import app.listeners.MultiActionClickListener
import com.normelio.prod.normelio_app_android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IxsafenPendingFragment : HiltFragmentBaseB() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProgressButtonBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sharing_ixsafen_pending,
            container,
            false
        )
        binding.progressButton.setOnClickListener(
            MultiActionClickListener(this, 6)
        )
        return binding.root
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
