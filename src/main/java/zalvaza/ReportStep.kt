package zalvaza

/**
 * Steps of the condition report flow, one singleton object per step.
 */
sealed class ReportStep {
    object IntroStep : ReportStep()
    object PhotosStep : ReportStep()
    object ReviewStep : ReportStep()
    object SummaryStep : ReportStep()
    object CompleteStep : ReportStep()
    /** The report is being sent; the screen's action button shows its spinner. */
    object LoadingStep : ReportStep()
    /** Sending failed: each failure is a new value, so the screen toggles its error sheet for each. */
    class ErrorStep : ReportStep()
}
