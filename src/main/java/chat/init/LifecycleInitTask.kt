/*
 * Runs one of two setup jobs chosen by kind. Kind 0 registers DecoFactory.senary and
 * CryptoProvider.urlListener with PreferenceRegistry, then initializes the chat SDK with the
 * context and returns that call's result. Any other kind opens the lifecycle SharedPreferences,
 * stores them on CryptoProvider and returns true.
 */
package chat.init

import chat.init.ConnectionHelper as ChatSdk
import android.content.Context
import app.workflow.CryptoProvider
import app.workflow.DecoFactory
import chat.prefs.PreferenceRegistry
import java.util.concurrent.Callable

private class LifecycleInitTask(private val kind: Int, private val context: Context) : Callable<Any?> {
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                PreferenceRegistry.register(DecoFactory.senary)
                PreferenceRegistry.register(CryptoProvider.urlListener)
                ChatSdk.initWithContext(context)
            }
            else -> initialize()
        }
    }

    private fun initialize(): Boolean {
        val preferenceName = "com.sendbird.sdk.messaging.app_lifecycle_preference"
        // The application context is used so the stored preferences do not keep a shorter-lived
        // context alive.
        val appContext = context.applicationContext
        val preference = appContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)

        CryptoProvider.preferences = preference
        return true
    }
}
