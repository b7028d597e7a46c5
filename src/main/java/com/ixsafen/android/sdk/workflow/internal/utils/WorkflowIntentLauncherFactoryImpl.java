/*
 * Builds WorkflowIntentLauncher objects from an ActivityResultRegistry supplied by the caller plus
 * context, config and navigator values read from the delegate factory's providers.
 */
package com.ixsafen.android.sdk.workflow.internal.utils;

import androidx.activity.result.ActivityResultRegistry;

public final class WorkflowIntentLauncherFactoryImpl implements WorkflowIntentLauncher.Factory {
    public final WorkflowIntentLauncher_Factory delegateFactory;

    public WorkflowIntentLauncherFactoryImpl(WorkflowIntentLauncher_Factory workflowIntentLauncher_Factory) {
        this.delegateFactory = workflowIntentLauncher_Factory;
    }

    @Override // com.ixsafen.android.sdk.workflow.internal.utils.WorkflowIntentLauncher.Factory
    public final WorkflowIntentLauncher create(ActivityResultRegistry activityResultRegistry) {
        WorkflowIntentLauncher_Factory workflowIntentLauncher_Factory = this.delegateFactory;
        return new WorkflowIntentLauncher(workflowIntentLauncher_Factory.contextProvider.get(), workflowIntentLauncher_Factory.configProvider.get(), workflowIntentLauncher_Factory.navigatorProvider.get(), activityResultRegistry);
    }
}
