package com.ixsafen.android.sdk.workflow.internal.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.workflow.internal.utils.WorkflowIntentLauncher

/**
 * The screen that runs a server-driven workflow: [viewModel] holds the workflow's state, and
 * [workflowIntentLauncher] starts the capture activities the workflow asks for through the host
 * activity's result registry (created on first use, once the fragment is attached).
 */
internal class WorkflowFragment : Fragment() {
    lateinit var viewModel: WorkflowViewModel

    lateinit var workflowIntentLauncherFactory: WorkflowIntentLauncher.Factory

    val workflowIntentLauncher: WorkflowIntentLauncher by lazy {
        workflowIntentLauncherFactory.create(requireActivity().activityResultRegistry)
    }

    /** Shows or hides the toolbar's back (up) button. */
    fun setBackButtonVisible(visible: Boolean) {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(visible)
    }
}
