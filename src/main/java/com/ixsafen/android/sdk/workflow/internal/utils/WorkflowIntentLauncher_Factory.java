package com.ixsafen.android.sdk.workflow.internal.utils;

import android.content.Context;
import com.ixsafen.android.sdk.capture.IxsafenConfig;
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import javax.inject.Provider;

/** Holds the injected parts of a WorkflowIntentLauncher; the registry comes at creation. */
public final class WorkflowIntentLauncher_Factory {
    public final Provider<Context> contextProvider;
    public final Provider<IxsafenConfig> configProvider;
    public final Provider<Navigator> navigatorProvider;

    public WorkflowIntentLauncher_Factory(Provider<Context> contextProvider,
            Provider<IxsafenConfig> configProvider, Provider<Navigator> navigatorProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.navigatorProvider = navigatorProvider;
    }
}
