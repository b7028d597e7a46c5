package app.di

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * Fails with IllegalStateException while no Koin application is started, rather than returning null.
 */
fun requireKoin(): Koin = GlobalContext.getOrNull()
    ?: error("KoinApplication has not been started")
