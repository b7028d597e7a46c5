package app.tasks

/**
 * Work that the capture screens hand to a ChannelHolder's executor.
 */
class DocumentCaptureController {
    /** The callback that travels with each piece of work: its outcome goes to [runner]. */
    class TaskPayload(override val runner: TaskRunner) : TaskRunner.CallbackImpl, TaskRunner.ExecutionCallback
}
