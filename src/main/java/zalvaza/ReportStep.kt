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
}
