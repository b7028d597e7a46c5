package app.workflow

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** An event of the workflow run; [Outcome] ends it. */
sealed class WorkflowEvent {
    /** Hands the events emitted to it to its subscribers. */
    class Emitter {
        private val subject = PublishSubject.create<WorkflowEvent>()
        val events: Observable<WorkflowEvent> = subject.hide()

        fun emit(event: WorkflowEvent) = subject.onNext(event)
    }

    sealed class Outcome : WorkflowEvent() {
        class Failed(val error: Throwable) : Outcome()
    }
}
