package com.ixsafen.android.sdk.capture.config.locale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

/**
 * A context whose resources are those of the given locale, so the capture screens show its texts.
 */
class LocaleContextWrapper private constructor(base: Context) : ContextWrapper(base) {
    companion object {
        @JvmStatic
        fun create(context: Context, locale: Locale): ContextWrapper {
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return LocaleContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
