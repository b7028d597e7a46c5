/*
 * Uses a string resource's entry name as the key and returns the resolver's string for it, with
 * the resource's own text as the default.
 */
package eu.normelio.module.lynkcotheme.util

import android.content.Context

import app.core.AppBootstrap

import org.koin.mp.KoinPlatform

object translations {
    fun resolveLynkLocalizedStringForKey(stringId: Int): String {
        val context = KoinPlatform.getKoin().get<Context>()
        val key = context.resources.getResourceEntryName(stringId)
        val defaultString = context.resources.getText(stringId).toString()
        return AppBootstrap.StringResolver.instance.getStringOrDefault(key, defaultString)
    }
}
