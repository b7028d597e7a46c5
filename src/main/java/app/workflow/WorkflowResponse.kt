package app.workflow

/**
 * The body of GET workflow_runs/{workflow_run_id} (WorkflowApi.getWorkflowRun). The poller hands it
 * on to the task mapper; no member of it is read here.
 */
class WorkflowResponse
