package app.workflow

/**
 * The outcome of the workflow's current task: a task to run (UploadTask), or a failed outcome, which
 * ends the workflow and carries whether the applicant was cleared.
 */
sealed interface TaskOutcome {
    data class OutcomeFailed(val applicantCleared: Boolean) : TaskOutcome
}
