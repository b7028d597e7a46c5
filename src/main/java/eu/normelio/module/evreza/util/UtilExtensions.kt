/*
 * Extension helpers that resolve string resource ids and find the activity behind a wrapped
 * Context.
 */
package eu.normelio.module.evreza.util

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import app.core.AppBootstrap

/**
 * Syntax sugar key resource getter.
 * ```
 * R.string.digital_key_activate_pak.ts()
 * ```
 */
fun Int.ts(): String = AppBootstrap.StringResolver.getResourceString(this)

/**
 * Walks baseContext links until it reaches an AppCompatActivity, and returns null if the chain
 * ends at a context that is not a ContextWrapper.
 */
fun Context.getActivity(): AppCompatActivity? {
    var ctx = this
    while (ctx is ContextWrapper) {
        when (ctx) {
            is AppCompatActivity -> return ctx
        }
        ctx = ctx.baseContext
    }
    return null
}
