package app.workflow

import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.workflow.WorkflowConfig

/**
 * Receives the workflow service, config, task mapper, schedulers and locale provider through its
 * constructor.
 */
internal class WorkflowPoller(
    private val workflowService: WorkflowApi,
    private val workflowConfig: WorkflowConfig,
    private val workflowTaskMapper: WorkflowTaskMapper,
    private val schedulersProvider: SchedulersProvider,
    private val workflowPollerLocaleProvider: WorkflowPollerLocaleProvider,
)
