package app.workflow

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The body of GET workflow_runs/{workflow_run_id} (WorkflowApi.getWorkflowRun): whether the run
 * has finished, its status, and the task it waits for, if any. The poller hands it on to the task
 * mapper.
 */
class WorkflowResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("finished")
    val finished: Boolean = false,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("task")
    val task: Task? = null,
) {
    /** The run's current task: its id, its kind (task_def_id) and the settings it comes with. */
    class Task(
        @SerializedName("id")
        val id: String,
        @SerializedName("task_def_id")
        val taskDefId: String,
        @SerializedName("config")
        val config: JsonObject? = null,
    )
}
