/*
 * Creates a DocumentSelectionViewModel on demand. The three providers are stored once at
 * construction. Each get() call asks every provider for a fresh lookup and hands those instances,
 * followed by the caller's country code and document types, to the view model's constructor in
 * that order.
 */
package com.ixsafen.android.sdk.capture.ui.documentselection;

import com.ixsafen.android.sdk.capture.DocumentType;
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.ScreenTracker;
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.SupportedDocumentsRepository;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import com.ixsafen.android.sdk.capture.utils.CountryCode;
import java.util.List;
import javax.inject.Provider;

/** Builds a DocumentSelectionViewModel from its injected parts and the assisted country and types. */
public final class DocumentSelectionViewModel_Factory {
    /**
     * These providers are asked again on every get(). Whether two view models share the same
     * tracker, repository or schedulers depends on how each provider is scoped.
     */
    private final Provider<ScreenTracker> screenTrackerProvider;
    private final Provider<SupportedDocumentsRepository> supportedDocumentsRepositoryProvider;
    private final Provider<SchedulersProvider> schedulersProvider;

    public DocumentSelectionViewModel_Factory(Provider<ScreenTracker> screenTrackerProvider,
            Provider<SupportedDocumentsRepository> supportedDocumentsRepositoryProvider,
            Provider<SchedulersProvider> schedulersProvider) {
        this.screenTrackerProvider = screenTrackerProvider;
        this.supportedDocumentsRepositoryProvider = supportedDocumentsRepositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public DocumentSelectionViewModel get(CountryCode countryCode, List<? extends DocumentType> displayedDocumentTypes) {
        // The wildcard list is cast unchecked to List<DocumentType>, so the caller's list object
        // is passed through as is, without being copied.
        return new DocumentSelectionViewModel(screenTrackerProvider.get(),
                supportedDocumentsRepositoryProvider.get(), schedulersProvider.get(), countryCode,
                (List<DocumentType>) displayedDocumentTypes);
    }
}
