package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The document capture screen's presenter: the camera's events of the screen reach it through
 * [onViewEvent], and the capture's processors take them from [viewEvents] in the order they came.
 */
internal class DocumentCapturePresenter {
    private val viewEventSubject = PublishSubject.create<CameraEvent>()

    val viewEvents: Observable<CameraEvent> = viewEventSubject.hide()

    fun onViewEvent(event: CameraEvent) {
        viewEventSubject.onNext(event)
    }
}
