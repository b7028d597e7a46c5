/*
 * Exposes the started global Koin container through a default property.
 */
package app.di

import org.koin.core.Koin

interface KoinProvider {
    val koin: Koin
        get() = requireKoin()
}
