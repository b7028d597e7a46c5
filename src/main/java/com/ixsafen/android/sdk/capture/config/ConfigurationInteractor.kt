package com.ixsafen.android.sdk.capture.config

import com.ixsafen.android.sdk.capture.IxsafenConfig

/** Gives the capture screens the config that the app started the flow with. */
class ConfigurationInteractor(val ixsafenConfig: IxsafenConfig)
