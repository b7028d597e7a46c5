package app.di

import dy.a_2

interface KoinProvider {
    /**
     * Resolved on every access, so it fails until the Koin application has started.
     */
    val koin: a_2
        get() = requireKoin()
}
