/*
 * Contract for a connectivity repository that is registered with an application context and
 * coroutine scope, then unregistered.
 */
package com.normelio.app.crisp.data.network

import android.content.Context

import kotlinx.coroutines.CoroutineScope

interface IConnectivityRepository {

    fun register(applicationContext: Context, coroutineScope: CoroutineScope)

    fun unregister()

}
