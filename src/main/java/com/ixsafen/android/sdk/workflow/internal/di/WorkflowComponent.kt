/*
 * A ViewModel-based component that exposes the workflow view model and injects the workflow
 * fragment; clearing it closes that view model.
 */
package com.ixsafen.android.sdk.workflow.internal.di

import androidx.lifecycle.ViewModel
import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowFragment
import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowViewModel

internal abstract class WorkflowComponent internal constructor() : ViewModel() {

    abstract val workflowViewModel: WorkflowViewModel

    /**
     * Ties closing workflowViewModel to the end of this component's ViewModel lifetime.
     */
    override fun onCleared() {
        super.onCleared()
        workflowViewModel.close()
    }

    internal interface Factory {
        fun create(): WorkflowComponent
    }

    abstract fun inject(workflowFragment: WorkflowFragment)
}
