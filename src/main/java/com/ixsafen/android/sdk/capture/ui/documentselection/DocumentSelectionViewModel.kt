/*
 * Supplies the document-selection screen with the list of document types to show and records its
 * screen-tracking event. The list is computed off the main thread on the first read of state and
 * held in a behaviour subject, so every later subscriber gets the latest value.
 */
package com.ixsafen.android.sdk.capture.ui.documentselection

import androidx.lifecycle.ViewModel
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.ScreenTracker
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.SupportedDocumentsRepository
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.utils.CountryCode
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

internal class DocumentSelectionViewModel(
    private val screenTracker: ScreenTracker,
    private val supportedDocumentsRepository: SupportedDocumentsRepository,
    private val schedulersProvider: SchedulersProvider,
    private val countryCode: CountryCode,
    private val displayedDocumentType: List<DocumentType>
) : ViewModel() {
    private val stateSubject: BehaviorSubject<State> = BehaviorSubject.create()

    /**
     * hide() keeps callers from pushing values into the subject, and the lazy block makes the
     * first read of state start the one load.
     */
    val state: Observable<State> by lazy {
        stateSubject.hide().also {
            loadDocumentTypes()
        }
    }

    /**
     * Computes the list on the computation scheduler and delivers it to the subject on the ui
     * scheduler.
     */
    private fun loadDocumentTypes() {
        // Without explicitly displayed types, fall back to the types supported for the country
        Single.fromCallable { documentTypesToShow(this) }
            .subscribeOn(schedulersProvider.computation)
            .observeOn(schedulersProvider.ui)
            .map { State(it) }
            .subscribe(stateSubject::onNext)
    }

    fun trackDocumentSelection() {
        screenTracker.trackDocumentTypeSelection()
    }

    companion object {
        /** The types to show: the displayed ones, or without them those supported for the country. */
        fun documentTypesToShow(viewModel: DocumentSelectionViewModel): List<DocumentType> = with(viewModel) {
            // For example, an empty list makes the view model ask the repository for the country's
            // types, while [PASSPORT] is used as is.
            if (displayedDocumentType.isEmpty()) {
                supportedDocumentsRepository.findSupportedDocumentTypes(countryCode)
            } else {
                displayedDocumentType
            }
        }
    }

    internal interface Factory {
        fun create(countryCode: CountryCode, displayedDocumentType: List<DocumentType>): DocumentSelectionViewModel
    }

    internal data class State(val displayedDocumentTypes: List<DocumentType>)
}
