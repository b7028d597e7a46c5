/*
 * Dagger factory that builds a ConfigurationInteractor from a Provider of IxsafenConfig. create()
 * wraps the provider, and get() reads the provider and passes the result to newInstance().
 */
package com.ixsafen.android.sdk.capture.config;

import dagger.internal.Factory;

import com.ixsafen.android.sdk.capture.IxsafenConfig;
import javax.inject.Provider;

public final class ConfigurationInteractor_Factory implements Factory<ConfigurationInteractor> {
    private final Provider<IxsafenConfig> ixsafenConfigProvider;

    public ConfigurationInteractor_Factory(Provider<IxsafenConfig> provider) {
        this.ixsafenConfigProvider = provider;
    }

    public static ConfigurationInteractor_Factory create(Provider<IxsafenConfig> provider) {
        return new ConfigurationInteractor_Factory(provider);
    }

    /**
     * Skips the provider entirely. The caller supplies the IxsafenConfig directly.
     */
    public static ConfigurationInteractor newInstance(IxsafenConfig ixsafenConfig) {
        return new ConfigurationInteractor(ixsafenConfig);
    }

    @Override
    public ConfigurationInteractor get() {
        // The provider is read on every get(), and newInstance always calls new, so each call
        // returns a new ConfigurationInteractor.
        return newInstance(this.ixsafenConfigProvider.get());
    }
}
