package app.workflow

import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.utils.retryWithExponentialBackOff
import com.ixsafen.android.sdk.workflow.WorkflowConfig
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Receives the workflow service, config, task mapper, schedulers and locale provider through its
 * constructor.
 */
internal class WorkflowPoller(
    private val workflowService: WorkflowApi,
    private val workflowConfig: WorkflowConfig,
    private val workflowTaskMapper: WorkflowTaskMapper,
    private val schedulersProvider: SchedulersProvider,
    private val workflowPollerLocaleProvider: WorkflowPollerLocaleProvider,
) {
    /**
     * The workflow's next states while [state] is idle: the run is fetched every 2000 ms (the first
     * time after 2000 ms, one request at a time, in the language of the user's first locale), and
     * each fetch that finished the run or names a task gives its state; a failed fetch is retried
     * with a growing delay. Any other state (a task running, a capture result, finished) polls
     * nothing.
     */
    fun poll(state: WorkflowState): Observable<WorkflowState> {
        if (state != WorkflowState.Idle) {
            return Observable.empty()
        }
        return Observable.interval(2000L, 2000L, TimeUnit.MILLISECONDS, schedulersProvider.timer)
            .concatMapSingle { workflowService.getWorkflowRun(languageTag(), workflowConfig.workflowRunId) }
            .filter(workflowTaskMapper::hasNews)
            .retryWithExponentialBackOff(2, 5, schedulersProvider.timer)
            .map(workflowTaskMapper::map)
            .distinctUntilChanged()
    }

    private fun languageTag(): String {
        val locales = workflowPollerLocaleProvider.context.resources.configuration.locales
        // Falls back to English when the configuration lists no locales.
        val firstLocale = if (locales.size() > 0) locales.get(0) else Locale.ENGLISH
        return firstLocale.toLanguageTag()
    }
}
