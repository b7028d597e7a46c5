package com.ixsafen.android.sdk.capture.config;

import app.workflow.z3_2;

import com.ixsafen.android.sdk.capture.IxsafenConfig;
import javax.inject.Provider;

public final class ConfigurationInteractor_Factory implements z3_2<ConfigurationInteractor> {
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
        return newInstance(this.ixsafenConfigProvider.get());
    }
}
