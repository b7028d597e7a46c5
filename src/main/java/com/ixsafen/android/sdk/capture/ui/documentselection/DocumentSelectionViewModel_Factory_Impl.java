/*
 * Implements DocumentSelectionViewModel.Factory by forwarding to a
 * DocumentSelectionViewModel_Factory delegate, so callers pass the country code and document-type
 * list at call time and the delegate builds the view model. The static create exposes one such
 * wrapper as a Dagger provider.
 */
package com.ixsafen.android.sdk.capture.ui.documentselection;

import dagger.internal.InstanceFactory;

import com.ixsafen.android.sdk.capture.DocumentType;
import com.ixsafen.android.sdk.capture.utils.CountryCode;
import javax.inject.Provider;

import java.util.List;

public final class DocumentSelectionViewModel_Factory_Impl implements DocumentSelectionViewModel.Factory {
    private final DocumentSelectionViewModel_Factory delegateFactory;

    public DocumentSelectionViewModel_Factory_Impl(DocumentSelectionViewModel_Factory documentSelectionViewModel_Factory) {
        this.delegateFactory = documentSelectionViewModel_Factory;
    }

    /**
     * InstanceFactory returns this same wrapper on every get, so all view models come from one
     * delegate.
     */
    public static Provider<DocumentSelectionViewModel.Factory> create(DocumentSelectionViewModel_Factory documentSelectionViewModel_Factory) {
        return InstanceFactory.create(new DocumentSelectionViewModel_Factory_Impl(documentSelectionViewModel_Factory));
    }

    @Override // com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionViewModel.Factory
    public DocumentSelectionViewModel create(CountryCode countryCode, List<? extends DocumentType> list) {
        return this.delegateFactory.get(countryCode, list);
    }
}
