package app.workflow

import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.workflow.WorkflowConfig
import javax.inject.Provider

internal class WorkflowConfigProvider(
    private val ixsafenConfigProvider: Provider<IxsafenConfig>,
) : ApiProvider<WorkflowConfig> {

    /**
     * Reads the provider on every call and throws IllegalArgumentException when IxsafenConfig has
     * no workflow config.
     */
    override fun get(): WorkflowConfig {
        return requireNotNull(ixsafenConfigProvider.get().workflowConfig)
    }
}
