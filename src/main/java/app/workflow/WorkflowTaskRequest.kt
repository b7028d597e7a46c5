package app.workflow

import xi.c_2

/**
 * The fields carry the annotated keys task_id and data, and each upload carries id.
 */
internal class WorkflowTaskRequest(
    @c_2("task_id")
    private val taskId: String,
    @c_2("data")
    private val uploads: List<UploadReference>
) {
    class UploadReference(
        @c_2("id")
        private val uploadId: String
    )
}
