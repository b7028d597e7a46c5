package com.normelio.app.crisp.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.repository.AppPreferences
import appentry.AppEntryPoint
import components.ComponentHolder

/**
 * A broadcast receiver that the application component injects with the shared preferences when a
 * broadcast arrives.
 */
class CevtMessageReceiver : BroadcastReceiver() {
    lateinit var sharedPreferencesRepository: AppPreferences

    override fun onReceive(context: Context, intent: Intent) {
        val holder = context.applicationContext as ComponentHolder
        (holder.generatedComponent() as AppEntryPoint).injectReceiver2(this)
    }
}
