/*
 * Carries the SDK token, the workflow run id and a nullable locale as a value type that implements
 * WorkflowConfig.
 */
package app.workflow

import com.ixsafen.android.sdk.workflow.WorkflowConfig
import java.util.Locale

data class WorkflowConfigImpl(
    override val sdkToken: String,
    override val workflowRunId: String,
    override val locale: Locale?,
) : WorkflowConfig
