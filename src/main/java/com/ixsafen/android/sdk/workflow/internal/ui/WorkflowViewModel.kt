/*
 * Drives the workflow screen through Rx streams built around one BehaviorSubject of
 * WorkflowViewState. A change in the current task state starts a workflow poll, and each poll
 * result is pushed back into that subject. Each kind of upload task is routed to its own
 * processor, and the processor's output either becomes the next state or goes out as a navigation
 * event. UI events pushed through sendUiEvent feed the toolbar processor, the navigator's screens
 * and failure handling. Every subscription is made in init and held in one CompositeDisposable, so
 * close is what stops them.
 */
package com.ixsafen.android.sdk.workflow.internal.ui

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.utils.plusAssign

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.ofType
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import taskstate.mapToCurrentTask

import app.workflow.CaptureFlowContract
import workflow.DisplayDocumentCaptureFlowProcessor
import app.workflow.FaceLivenessFlowCoordinator as DisplayFaceCaptureFlowProcessor
import app.workflow.InteractiveTaskState
import app.workflow.NavigationEvent
import app.workflow.CompletionNavigator as PoaFlowProcessor
import app.workflow.CompletionRouter as RetryTaskProcessor
import app.workflow.ScreenFilter
import app.workflow.ToolbarState
import app.workflow.WorkflowPoller
import app.workflow.WorkflowState
import app.workflow.WorkflowViewState
import app.workflow.UploadTask
import app.workflow.WorkflowEvent

internal class WorkflowViewModel(
    workflowPoller: WorkflowPoller,
    schedulersProvider: SchedulersProvider,
    navigator: Navigator,
    backstackEventsProcessor: ScreenFilter,
    displayFaceCaptureFlowProcessor: DisplayFaceCaptureFlowProcessor,
    displayDocumentCaptureFlowProcessor: DisplayDocumentCaptureFlowProcessor,
    retryTaskProcessor: RetryTaskProcessor,
    poaFlowProcessor: PoaFlowProcessor,
) : AutoCloseable {

    /**
     * Holds every subscription made in init so close can dispose them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Starts with an empty WorkflowViewState so the poll chain runs at once and each new subscriber
     * gets the latest state.
     */
    private val taskStateSubject = BehaviorSubject.createDefault(WorkflowViewState())

    /**
     * Also handed to each task processor, so those flows can read the same UI events.
     */
    val uiEventSubject = PublishSubject.create<CaptureFlowContract>()
    /**
     * Fed by the retry processor, the first Finished state and every unsupported task.
     */
    val outputEventSubject = PublishSubject.create<NavigationEvent>()

    /**
     * Backed by a BehaviorSubject seeded with a default ToolbarState, so a new subscriber gets a
     * value at once.
     */
    val toolbarStateStream: Observable<ToolbarState>

    /**
     * Backed by a PublishSubject, so events emitted before anyone subscribes are not replayed.
     */
    val outputEventStream: Observable<NavigationEvent>

    /** The run's outcome events, e.g. a token retrieval that failed. */
    val outcomeEvents = WorkflowEvent.Emitter()

    /**
     * The poll chain feeds its own source, so distinctUntilChanged is what stops a poll result
     * equal to the current state from starting another poll. switchMap drops a running poll when
     * the task state changes. On an error, resetCurrentTask pushes Idle and retry resubscribes, so
     * the BehaviorSubject replays Idle and polling restarts from there.
     */
    init {
        val toolbarStateSubject = BehaviorSubject.createDefault(ToolbarState())

        // Polls the workflow whenever the current task state changes and feeds the result back
        disposables += taskStateSubject
            .map(WorkflowViewState::currentTaskState)
            .distinctUntilChanged()
            .switchMap { workflowPoller.poll(it) }
            .doOnError { resetCurrentTask() }
            .retry()
            .share()
            .map(::WorkflowViewState)
            .subscribeOn(schedulersProvider.computation)
            .observeOn(schedulersProvider.ui)
            .subscribe(taskStateSubject::onNext) { }

        // publish lets the processor subscribe to the UI events more than once while sharing one
        // upstream subscription.
        disposables += uiEventSubject.hide()
            .publish { backstackEventsProcessor.accept(it) }
            .subscribeOn(schedulersProvider.computation)
            .observeOn(schedulersProvider.ui)
            .subscribe(toolbarStateSubject::onNext) { }

        // distinctUntilChanged keeps a re-emitted equal task from restarting the capture flow.
        // switchMap cancels the previous flow when a different document task arrives.
        disposables += taskStateSubject.mapToCurrentTask()
            .ofType<UploadTask.UploadDocument>()
            .distinctUntilChanged()
            .switchMap { displayDocumentCaptureFlowProcessor.accept(it, uiEventSubject) }
            .subscribeOn(schedulersProvider.computation)
            .observeOn(schedulersProvider.ui)
            .subscribe({ taskStateSubject.onNext(it) }) { }

        // Unlike the other task flows, retry output leaves as navigation events rather than new
        // task states.
        disposables += taskStateSubject.mapToCurrentTask()
            .ofType<UploadTask.Retry>()
            .distinctUntilChanged()
            .switchMap { retryTaskProcessor.accept(it, uiEventSubject) }
            .subscribeOn(schedulersProvider.computation)
            .observeOn(schedulersProvider.ui)
            .subscribe({ outputEventSubject.onNext(it) }) { }

        disposables += taskStateSubject.mapToCurrentTask()
            .ofType<UploadTask.ProofOfAddress>()
            .distinctUntilChanged()
            .switchMap { poaFlowProcessor.accept(it, uiEventSubject) }
            .subscribeOn(schedulersProvider.computation)
            .observeOn(schedulersProvider.ui)
            .subscribe({ taskStateSubject.onNext(it) }) { }

        // Uses filter with is rather than ofType, so each item keeps the element type of
        // mapToCurrentTask when it is passed to the face processor.
        disposables += taskStateSubject.mapToCurrentTask()
            .filter { it is UploadTask.UploadFileForFaceCapture }
            .distinctUntilChanged()
            .switchMap { displayFaceCaptureFlowProcessor.accept(it, uiEventSubject) }
            .subscribeOn(schedulersProvider.computation)
            .observeOn(schedulersProvider.ui)
            .subscribe({ taskStateSubject.onNext(it) }) { }

        // Only the first ScreensUpdated sets the navigator screens. Later ones are ignored.
        disposables += uiEventSubject
            .ofType<CaptureFlowContract.ScreensUpdated>()
            .take(1)
            .subscribe { navigator.setScreens(it.screens) }

        // take(1) ensures only the first Finished state completes the flow, and later ones are
        // ignored.
        disposables += taskStateSubject
            .map(WorkflowViewState::currentTaskState)
            .ofType<WorkflowState.Finished>()
            .take(1)
            .subscribe({ outputEventSubject.onNext(NavigationEvent.CompleteFlow(it)) }) { }

        // There is no distinctUntilChanged here, so every emission carrying an unsupported task
        // sends another event.
        disposables += taskStateSubject.mapToCurrentTask()
            .ofType<UploadTask.UnsupportedTask>()
            .subscribe({ outputEventSubject.onNext(NavigationEvent.UnsupportedTask(it)) }) { }

        // Only failed capture results are turned into a new task state
        disposables += uiEventSubject
            .ofType<CaptureFlowContract.CaptureFlowResult>()
            .map(CaptureFlowContract.CaptureFlowResult::captureResult)
            .ofType<InteractiveTaskState.FailureState>()
            .subscribe({ taskStateSubject.onNext(WorkflowViewState(it)) }) { }

        // hide hands out read-only views of the toolbar and output subjects.
        toolbarStateStream = toolbarStateSubject.hide()
        outputEventStream = outputEventSubject.hide()
    }

    /**
     * The subjects are never completed, so stream subscribers get no completion signal after this
     * call.
     */
    override fun close() {
        disposables.dispose()
    }

    fun sendUiEvent(uiEvent: CaptureFlowContract) {
        uiEventSubject.onNext(uiEvent)
    }

    /**
     * If the state is already Idle, distinctUntilChanged keeps this reset from triggering another
     * poll.
     */
    fun resetCurrentTask() {
        taskStateSubject.onNext(WorkflowViewState(WorkflowState.Idle))
    }
}
