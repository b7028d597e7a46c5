/*
 * Fetches a guidance video from the repository and publishes its progress as view states through a
 * subject. Each fetch emits Loading first, then Success with the file path or Error on the ui
 * scheduler.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel

import com.ixsafen.android.sdk.capture.component.active.video.capture.domain.repository.AVCGuidanceVideoRepository
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.AVCGuidanceVideoViewModel.GuidanceVideoViewState
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.utils.plusAssign

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

internal class AVCGuidanceVideoViewModelImpl(
    private val guidanceVideoRepository: AVCGuidanceVideoRepository,
    private val schedulersProvider: SchedulersProvider
) : AVCGuidanceVideoViewModel {

    /**
     * Replays the latest state to each new subscriber, so an observer attaching mid-fetch still
     * sees Loading or the result.
     */
    private val guidanceVideoSubject = BehaviorSubject.create<GuidanceVideoViewState>()

    private val compositeDisposable = CompositeDisposable()

    override val guidanceVideoViewState: Observable<GuidanceVideoViewState> = guidanceVideoSubject.hide()

    override fun fetchGuidanceVideo(location: AVCGuidanceVideoLocation) {
        guidanceVideoSubject.onNext(GuidanceVideoViewState.Loading)
        // Errors become the Error state inside onError, so the subject never terminates and later
        // fetches can still emit.
        compositeDisposable += guidanceVideoRepository.get(location)
            .subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)
            .subscribe(
                { file ->
                    guidanceVideoSubject.onNext(GuidanceVideoViewState.Success(file.path))
                },
                { guidanceVideoSubject.onNext(GuidanceVideoViewState.Error) }
            )
    }

    /**
     * A disposed CompositeDisposable stays disposed and disposes anything added later, so a fetch
     * after onStop emits Loading but no result.
     */
    override fun onStop() = compositeDisposable.dispose()

    companion object {
        /** The fetched guidance video: its path goes out as the success state. */
        @JvmStatic
        fun onGuidanceVideoFetched(viewModel: AVCGuidanceVideoViewModelImpl, file: java.io.File) {
            viewModel.guidanceVideoSubject.onNext(GuidanceVideoViewState.Success(file.path))
        }
    }
}
