package eu.normelio.module.lynkcotheme.util

import java.util.Locale

/**
 *  Holds an object of type [T] whose content may vary based on the default locale (e.g. language, region).
 *  The cached value is produced again in [retrieve] when [Locale.getDefault] has changed.
 */
class LocaleAwareHolder<T>(private val producer: () -> T) {

    private var locale = Locale.getDefault()
    /**
     * The producer runs once, eagerly, when the holder is built.
     */
    private var value: T = producer()

    fun retrieve(): T {
        val defaultLocale = Locale.getDefault()
        // Compares by Locale equality and keeps only the latest value, so switching back to an
        // earlier locale runs the producer again.
        return if (locale != defaultLocale) {
            locale = defaultLocale
            value = producer()
            value
        } else
            value
    }

}
