/*
 * Builds DocumentLivenessService instances for Dagger: create wraps the API-service and schedulers
 * providers in a factory, and each get call pulls one value from each provider and hands both to
 * newInstance, which calls the service constructor directly.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document.liveness;

import dagger.internal.Factory;

import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import com.ixsafen.android.sdk.capture.network.IxsafenApiService;
import javax.inject.Provider;

public final class DocumentLivenessService_Factory implements Factory<DocumentLivenessService> {
    private final Provider<IxsafenApiService> apiServiceProvider;
    private final Provider<SchedulersProvider> schedulersProvider;

    public DocumentLivenessService_Factory(Provider<IxsafenApiService> apiServiceProvider,
            Provider<SchedulersProvider> schedulersProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * The providers are read on every call, not at construction, so each get builds a new service
     * from whatever the providers return at that moment.
     */
    @Override
    public DocumentLivenessService get() {
        return newInstance(this.apiServiceProvider.get(), this.schedulersProvider.get());
    }

    public static DocumentLivenessService_Factory create(Provider<IxsafenApiService> apiServiceProvider,
            Provider<SchedulersProvider> schedulersProvider) {
        return new DocumentLivenessService_Factory(apiServiceProvider, schedulersProvider);
    }

    public static DocumentLivenessService newInstance(IxsafenApiService ixsafenApiService, SchedulersProvider schedulersProvider) {
        return new DocumentLivenessService(ixsafenApiService, schedulersProvider);
    }
}
