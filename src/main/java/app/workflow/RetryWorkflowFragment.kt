/*
 * Shows the retry screen from a RetryWorkflowViewDescriptor and reports the button tap as a
 * fragment result. createInstance must build it, because onViewCreated requires both the
 * descriptor and the request key in its arguments. The result goes to the parent fragment manager,
 * where the flow's listener for that key receives it.
 */
package app.workflow

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.R

/**
 * The retry screen of a workflow's retry task: the task's heading, description and button text;
 * the button hands an empty result to the flow under the request key given to [createInstance].
 */
class RetryWorkflowFragment : Fragment(R.layout.ixsafen_fragment_retry_workflow) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the fragment was created without arguments or without the descriptor.
        val descriptor = requireNotNull(requireArguments().getParcelable<RetryWorkflowViewDescriptor>(KEY_DESCRIPTOR))
        view.findViewById<TextView>(R.id.retryWorkflowTitle).text = descriptor.titleText
        view.findViewById<TextView>(R.id.retryWorkflowDescription).text = descriptor.descriptionText
        view.findViewById<Button>(R.id.retryWorkflowButton).apply {
            text = descriptor.buttonText
            setOnClickListener {
                // The key is read when the button is tapped, so a missing key fails only then, and
                // each tap sends the result again.
                parentFragmentManager.setFragmentResult(requireNotNull(requireArguments().getString(KEY_REQUEST)) {
                    "$KEY_REQUEST is missing"
                }, bundleOf())
            }
        }
    }

    companion object {
        private const val KEY_REQUEST = "retry_workflow_request_key"
        private const val KEY_DESCRIPTOR = "retry_workflow_view_descriptor"

        @JvmStatic
        fun createInstance(requestKey: String, descriptor: RetryWorkflowViewDescriptor): RetryWorkflowFragment =
            RetryWorkflowFragment().apply {
                arguments = bundleOf(KEY_REQUEST to requestKey, KEY_DESCRIPTOR to descriptor)
            }
    }
}
