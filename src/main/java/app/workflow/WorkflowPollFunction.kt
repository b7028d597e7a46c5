/*
 * Drives workflow polling through one class with two modes, chosen by mode. Mode 0 ignores its
 * input and fetches the workflow run once, sending the first configured locale's language tag. Any
 * other mode takes a WorkflowState and either returns an empty Observable or returns an interval
 * stream that runs a mode-0 instance on each tick, then filters, retries and maps the results.
 * Mode 1 therefore builds mode 0.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.utils.retryWithExponentialBackOff
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import java.util.concurrent.TimeUnit
import localeconfig.LocaleConfig

internal class WorkflowPollFunction(
    private val workflow: WorkflowPoller,
    private val mode: Int
) : io.reactivex.rxjava3.functions.Function<Any?, Any?> {

    /**
     * Any mode other than 0 casts t to WorkflowState, so any other input fails with
     * ClassCastException.
     */
    override fun apply(t: Any?): Any {
        return if (mode == 0) {
            val locales = LocaleConfig.localesOf(workflow.workflowPollerLocaleProvider.context.resources.configuration)
            // An empty locale list falls back to English, whose tag is "en".
            val firstLocale = if (locales.size() > 0) locales.get(0) else Locale.ENGLISH
            val languageTag = firstLocale!!.toLanguageTag()
            workflow.workflowService.getWorkflowRun(languageTag, workflow.workflowConfig.workflowRunId)
        }
        else {
            val state = t as WorkflowState
            // Polls while idle or while the active task runs in the background.
            val shouldPoll = when (state) {
                WorkflowState.Idle -> true
                is WorkflowState.Finished -> false
                is WorkflowState.ActiveTask -> when (state.workflowTask) {
                    is WorkflowTask.Background -> true
                    is WorkflowTask.Interactive, is WorkflowTask.Terminal -> false
                }
            }
            if (shouldPoll) {
                // Ticks every 2000 ms on the timer scheduler, with the first tick after 2000 ms
                // rather than at once; concatMapSingle starts each fetch only after the previous
                // one finishes, so requests never overlap.
                Observable.interval(
                    2000L,
                    2000L,
                    TimeUnit.MILLISECONDS,
                    workflow.schedulersProvider.timer
                )
                    .concatMapSingle(
                        WorkflowPollFunction(workflow, 0) as io.reactivex.rxjava3.functions.Function<Long, Single<Any>>
                    )
                    .filter(CallbackDispatcher(workflow.workflowTaskMapper, 1))
                    .retryWithExponentialBackOff(2, 5, workflow.schedulersProvider.timer)
                    .map(EmptyMapper(0))
                    .l()
            } else {
                // Completes at once, so no polling happens when finished or during interactive or
                // terminal tasks.
                Observable.empty<Any>()
            }
        }
    }

}
