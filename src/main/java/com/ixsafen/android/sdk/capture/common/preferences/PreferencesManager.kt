package com.ixsafen.android.sdk.capture.common.preferences

import android.content.Context
import java.util.Locale

/**
 * The capture SDK's own stored settings. The locale is kept as a language tag; none stored gives
 * null (the screens then follow the device's locale).
 */
class PreferencesManager(context: Context) {
    private val preferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val locale: Locale?
        get() = preferences.getString(KEY_LOCALE, null)?.let { Locale.forLanguageTag(it) }

    companion object {
        private const val PREFERENCES_NAME = "ixsafen_capture_preferences"
        private const val KEY_LOCALE = "locale"
    }
}
