/*
 * Gson request body that names a workflow task and the upload ids sent for it, serialized as
 * task_id, data and id.
 */
package app.workflow

import com.google.gson.annotations.SerializedName

class WorkflowTaskRequest(
    @SerializedName("task_id")
    private val taskId: String,
    @SerializedName("data")
    private val uploads: List<UploadReference>
) {
    class UploadReference(
        @SerializedName("id")
        private val uploadId: String
    )
}
