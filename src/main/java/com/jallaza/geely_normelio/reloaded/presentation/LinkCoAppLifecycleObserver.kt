/*
 * Starts a remote config fetch each time the observed lifecycle owner resumes, and logs both
 * resume and pause.
 */
package com.jallaza.geely_normelio.reloaded.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging.Logger2

class LinkCoAppLifecycleObserver : DefaultLifecycleObserver {

    /**
     * Must be assigned before the first onResume, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfigUseCase: RemoteConfigUseCase

    override fun onResume(owner: LifecycleOwner) {
        Logger2.log("RemoteConfigFeature OnResume")
        remoteConfigUseCase.resumeRemoteConfigFetch()
    }

    override fun onPause(owner: LifecycleOwner) {
        Logger2.log("RemoteConfigFeature OnPause")
    }
}
