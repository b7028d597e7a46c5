package app.workflow

/**
 * The outcome of the workflow's current task. A failed outcome ends the workflow and carries
 * whether the applicant was cleared.
 */
sealed class TaskOutcome {
    data class OutcomeFailed(val applicantCleared: Boolean) : TaskOutcome()
}
